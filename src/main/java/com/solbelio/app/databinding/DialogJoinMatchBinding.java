/*
 * Binds the join-match form: a plain Button to confirm, four TextInputEditText fields for account,
 * ign, slot and uid, and a message text, under a LinearLayout root. inflate builds the tree from
 * R.layout.dialog_join_match and hands the root to bind, which finds the six children by id and
 * builds the object through the private constructor. The result has every field non-null, or bind
 * throws NullPointerException naming the first absent id.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogJoinMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as android.widget.Button, so any subclass of Button placed at btn_join_confirm in the
   * layout also satisfies the lookup.
   */
  @NonNull
  public final Button btnJoinConfirm;

  @NonNull
  public final TextInputEditText etJoinAccount;

  @NonNull
  public final TextInputEditText etJoinIgn;

  @NonNull
  public final TextInputEditText etJoinSlot;

  @NonNull
  public final TextInputEditText etJoinUid;

  @NonNull
  public final TextView tvJoinMessage;

  private DialogJoinMatchBinding(@NonNull LinearLayout rootView, @NonNull Button btnJoinConfirm,
      @NonNull TextInputEditText etJoinAccount, @NonNull TextInputEditText etJoinIgn,
      @NonNull TextInputEditText etJoinSlot, @NonNull TextInputEditText etJoinUid,
      @NonNull TextView tvJoinMessage) {
    this.rootView = rootView;
    this.btnJoinConfirm = btnJoinConfirm;
    this.etJoinAccount = etJoinAccount;
    this.etJoinIgn = etJoinIgn;
    this.etJoinSlot = etJoinSlot;
    this.etJoinUid = etJoinUid;
    this.tvJoinMessage = tvJoinMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_join_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinMatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_join_confirm;
      Button btnJoinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinConfirm == null) {
        break missingId;
      }

      id = R.id.et_join_account;
      TextInputEditText etJoinAccount = ViewBindings.findChildViewById(rootView, id);
      if (etJoinAccount == null) {
        break missingId;
      }

      id = R.id.et_join_ign;
      TextInputEditText etJoinIgn = ViewBindings.findChildViewById(rootView, id);
      if (etJoinIgn == null) {
        break missingId;
      }

      // Four TextInputEditText fields are fetched one after another; if both et_join_slot and
      // et_join_uid are absent, the block is left here with id at et_join_slot.
      id = R.id.et_join_slot;
      TextInputEditText etJoinSlot = ViewBindings.findChildViewById(rootView, id);
      if (etJoinSlot == null) {
        break missingId;
      }

      id = R.id.et_join_uid;
      TextInputEditText etJoinUid = ViewBindings.findChildViewById(rootView, id);
      if (etJoinUid == null) {
        break missingId;
      }

      id = R.id.tv_join_message;
      TextView tvJoinMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMessage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogJoinMatchBinding((LinearLayout) rootView, btnJoinConfirm, etJoinAccount,
          etJoinIgn, etJoinSlot, etJoinUid, tvJoinMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
