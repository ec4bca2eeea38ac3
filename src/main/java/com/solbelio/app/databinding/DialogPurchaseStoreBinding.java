/*
 * Gives typed access to the eight views of the dialog_purchase_store layout: two buttons, a text
 * input, an image and four text views under a LinearLayout root. Callers get an instance only
 * through bind, either directly on an existing view or through an inflate overload. bind checks
 * every view before calling the private constructor, so each public field refers to a view found
 * in the layout. Because the fields are final, a new binding is needed for every newly inflated
 * layout.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogPurchaseStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextInputEditText etFfId;

  @NonNull
  public final ImageView ivDialogImage;

  @NonNull
  public final TextView tvBalanceInfo;

  @NonNull
  public final TextView tvDialogItemName;

  @NonNull
  public final TextView tvDialogPrice;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so only bind creates instances, and bind has already checked each of the eight view
   * arguments for null.
   */
  private DialogPurchaseStoreBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull TextInputEditText etFfId, @NonNull ImageView ivDialogImage,
      @NonNull TextView tvBalanceInfo, @NonNull TextView tvDialogItemName,
      @NonNull TextView tvDialogPrice, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etFfId = etFfId;
    this.ivDialogImage = ivDialogImage;
    this.tvBalanceInfo = tvBalanceInfo;
    this.tvDialogItemName = tvDialogItemName;
    this.tvDialogPrice = tvDialogPrice;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's root rather than parent, so bind
    // searches the dialog's own views. parent still supplies layout parameters when it is given.
    View root = inflater.inflate(R.layout.dialog_purchase_store, parent, false);
    if (attachToParent) {
      // parent is required here whenever attachToParent is true; a null parent throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseStoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in a fixed order, and the first missing view ends them.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_ff_id;
      TextInputEditText etFfId = ViewBindings.findChildViewById(rootView, id);
      if (etFfId == null) {
        break missingId;
      }

      id = R.id.iv_dialog_image;
      ImageView ivDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImage == null) {
        break missingId;
      }

      id = R.id.tv_balance_info;
      TextView tvBalanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceInfo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_item_name;
      TextView tvDialogItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogItemName == null) {
        break missingId;
      }

      id = R.id.tv_dialog_price;
      TextView tvDialogPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPrice == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast expects a LinearLayout at the top of the layout. A different root type throws
      // ClassCastException after every lookup has already succeeded.
      return new DialogPurchaseStoreBinding((LinearLayout) rootView, btnCancel, btnConfirm, etFfId,
          ivDialogImage, tvBalanceInfo, tvDialogItemName, tvDialogPrice, tvDialogTitle);
    }
    // If only tv_balance_info is absent, the first four lookups pass, the fifth breaks out, and
    // the message names that entry, because id was assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
