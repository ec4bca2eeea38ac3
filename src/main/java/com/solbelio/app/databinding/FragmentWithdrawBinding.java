/*
 * Binds the fragment_withdraw layout: a RadioGroup, an ImageView, three TextInputEditText fields
 * and a send button under a LinearLayout root. Both inflate overloads end in bind, which checks
 * the six children one after another and passes them to the private constructor only when all six
 * are found. The fields are public and final, so callers read the views straight from the binding
 * after creation. Nothing here reads text or reacts to selection; that is left to the caller.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSendWithdrawalRequest;

  @NonNull
  public final TextInputEditText etWithdrawalAccountName;

  @NonNull
  public final TextInputEditText etWithdrawalAccountNumber;

  @NonNull
  public final TextInputEditText etWithdrawalAmount;

  @NonNull
  public final ImageView ivSelectedWithdrawalMethod;

  @NonNull
  public final RadioGroup rgWithdrawalMethods;

  /**
   * The constructor is private, so a binding can only come from bind, which ensures none of the
   * six arguments is null.
   */
  private FragmentWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSendWithdrawalRequest,
      @NonNull TextInputEditText etWithdrawalAccountName,
      @NonNull TextInputEditText etWithdrawalAccountNumber,
      @NonNull TextInputEditText etWithdrawalAmount,
      @NonNull ImageView ivSelectedWithdrawalMethod, @NonNull RadioGroup rgWithdrawalMethods) {
    this.rootView = rootView;
    this.btnSendWithdrawalRequest = btnSendWithdrawalRequest;
    this.etWithdrawalAccountName = etWithdrawalAccountName;
    this.etWithdrawalAccountNumber = etWithdrawalAccountNumber;
    this.etWithdrawalAmount = etWithdrawalAmount;
    this.ivSelectedWithdrawalMethod = ivSelectedWithdrawalMethod;
    this.rgWithdrawalMethods = rgWithdrawalMethods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout's
    // own root rather than parent; the manual addView then attaches it.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    // The six lookups run in the order the fields are declared; if both account fields are
    // missing, only et_withdrawal_account_name is reported, since the block exits at the first
    // null.
    missingId: {
      id = R.id.btn_send_withdrawal_request;
      MaterialButton btnSendWithdrawalRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSendWithdrawalRequest == null) {
        break missingId;
      }

      id = R.id.et_withdrawal_account_name;
      TextInputEditText etWithdrawalAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawalAccountName == null) {
        break missingId;
      }

      id = R.id.et_withdrawal_account_number;
      TextInputEditText etWithdrawalAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawalAccountNumber == null) {
        break missingId;
      }

      id = R.id.et_withdrawal_amount;
      TextInputEditText etWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawalAmount == null) {
        break missingId;
      }

      id = R.id.iv_selected_withdrawal_method;
      ImageView ivSelectedWithdrawalMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedWithdrawalMethod == null) {
        break missingId;
      }

      id = R.id.rg_withdrawal_methods;
      RadioGroup rgWithdrawalMethods = ViewBindings.findChildViewById(rootView, id);
      if (rgWithdrawalMethods == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FragmentWithdrawBinding((LinearLayout) rootView, btnSendWithdrawalRequest,
          etWithdrawalAccountName, etWithdrawalAccountNumber, etWithdrawalAmount,
          ivSelectedWithdrawalMethod, rgWithdrawalMethods);
    }
    // getResourceName turns the stored int id back into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
