/*
 * Gives typed, non-null references to the thirteen child views of the QR payment bottom sheet
 * layout. inflate builds the tree from R.layout.bottom_sheet_qr_payment and hands the root to
 * bind. bind resolves each id in turn and either passes every view to the private constructor or
 * throws NullPointerException naming the first id it could not find. Nothing is stored or changed
 * after construction, so an instance is only a fixed set of lookups over one view tree.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetQrPaymentBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDownloadQr;

  @NonNull
  public final MaterialButton btnSelectScreenshot;

  @NonNull
  public final MaterialButton btnSubmitQrDeposit;

  /**
   * The edit text and its TextInputLayout wrapper are looked up as separate fields, so each can be
   * used directly without going through the other.
   */
  @NonNull
  public final TextInputEditText etAmountQr;

  @NonNull
  public final ImageView ivQrCodePopup;

  @NonNull
  public final ImageView ivUploadedScreenshotPreview;

  @NonNull
  public final LinearLayout llUploadScreenshot;

  @NonNull
  public final RadioGroup rgDepositMethods;

  @NonNull
  public final NestedScrollView scrollViewQrContent;

  @NonNull
  public final TextInputLayout tilAmountQr;

  @NonNull
  public final TextView tvQrStatus;

  @NonNull
  public final TextView tvQrTitle;

  @NonNull
  public final TextView tvUploadStatus;

  /**
   * Private so the only way to get an instance is through bind, which null-checks every view
   * first; argument order must match the call in bind, because several parameters share a type and
   * a swap would still compile.
   */
  private BottomSheetQrPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDownloadQr, @NonNull MaterialButton btnSelectScreenshot,
      @NonNull MaterialButton btnSubmitQrDeposit, @NonNull TextInputEditText etAmountQr,
      @NonNull ImageView ivQrCodePopup, @NonNull ImageView ivUploadedScreenshotPreview,
      @NonNull LinearLayout llUploadScreenshot, @NonNull RadioGroup rgDepositMethods,
      @NonNull NestedScrollView scrollViewQrContent, @NonNull TextInputLayout tilAmountQr,
      @NonNull TextView tvQrStatus, @NonNull TextView tvQrTitle, @NonNull TextView tvUploadStatus) {
    this.rootView = rootView;
    this.btnDownloadQr = btnDownloadQr;
    this.btnSelectScreenshot = btnSelectScreenshot;
    this.btnSubmitQrDeposit = btnSubmitQrDeposit;
    this.etAmountQr = etAmountQr;
    this.ivQrCodePopup = ivQrCodePopup;
    this.ivUploadedScreenshotPreview = ivUploadedScreenshotPreview;
    this.llUploadScreenshot = llUploadScreenshot;
    this.rgDepositMethods = rgDepositMethods;
    this.scrollViewQrContent = scrollViewQrContent;
    this.tilAmountQr = tilAmountQr;
    this.tvQrStatus = tvQrStatus;
    this.tvQrTitle = tvQrTitle;
    this.tvUploadStatus = tvUploadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetQrPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only so the inflater can build layout parameters, never attaching through
   * it; the root is added by hand when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static BottomSheetQrPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_qr_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in field order, alphabetical by name, and the first missing one ends the
   * search: if both iv_qr_code_popup and tv_qr_status are absent, only iv_qr_code_popup is
   * reported. The search covers views below rootView, not rootView itself.
   */
  @NonNull
  public static BottomSheetQrPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the throw; reaching the
    // return means all thirteen lookups succeeded.
    missingId: {
      id = R.id.btn_download_qr;
      MaterialButton btnDownloadQr = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadQr == null) {
        break missingId;
      }

      id = R.id.btn_select_screenshot;
      MaterialButton btnSelectScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectScreenshot == null) {
        break missingId;
      }

      id = R.id.btn_submit_qr_deposit;
      MaterialButton btnSubmitQrDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitQrDeposit == null) {
        break missingId;
      }

      id = R.id.et_amount_qr;
      TextInputEditText etAmountQr = ViewBindings.findChildViewById(rootView, id);
      if (etAmountQr == null) {
        break missingId;
      }

      id = R.id.iv_qr_code_popup;
      ImageView ivQrCodePopup = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodePopup == null) {
        break missingId;
      }

      id = R.id.iv_uploaded_screenshot_preview;
      ImageView ivUploadedScreenshotPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadedScreenshotPreview == null) {
        break missingId;
      }

      id = R.id.ll_upload_screenshot;
      LinearLayout llUploadScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (llUploadScreenshot == null) {
        break missingId;
      }

      id = R.id.rg_deposit_methods;
      RadioGroup rgDepositMethods = ViewBindings.findChildViewById(rootView, id);
      if (rgDepositMethods == null) {
        break missingId;
      }

      id = R.id.scroll_view_qr_content;
      NestedScrollView scrollViewQrContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewQrContent == null) {
        break missingId;
      }

      id = R.id.til_amount_qr;
      TextInputLayout tilAmountQr = ViewBindings.findChildViewById(rootView, id);
      if (tilAmountQr == null) {
        break missingId;
      }

      id = R.id.tv_qr_status;
      TextView tvQrStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQrStatus == null) {
        break missingId;
      }

      id = R.id.tv_qr_title;
      TextView tvQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_status;
      TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException after all lookups have passed.
      return new BottomSheetQrPaymentBinding((LinearLayout) rootView, btnDownloadQr,
          btnSelectScreenshot, btnSubmitQrDeposit, etAmountQr, ivQrCodePopup,
          ivUploadedScreenshotPreview, llUploadScreenshot, rgDepositMethods, scrollViewQrContent,
          tilAmountQr, tvQrStatus, tvQrTitle, tvUploadStatus);
    }
    // id holds the lookup that failed, which turns into a readable name such as
    // "com.solbelio.app:id/tv_qr_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
