/*
 * Binds the share-confirmation dialog: cancel and yes buttons, a receiver name, a round receiver
 * image and a confirm message, under a LinearLayout root. Both inflate overloads lead to bind,
 * which finds each of the five children by id and passes them with the cast root to the private
 * constructor. The image field uses the CircleImageView library type, so the view at
 * receiver_profile_image has to be of that class.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogConfirmShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView receiverNameText;

  /**
   * findChildViewById infers its return type from this field's type, so a different view class at
   * that id fails with ClassCastException inside bind.
   */
  @NonNull
  public final CircleImageView receiverProfileImage;

  @NonNull
  public final TextView shareConfirmMessage;

  @NonNull
  public final MaterialButton yesButton;

  private DialogConfirmShareBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextView receiverNameText,
      @NonNull CircleImageView receiverProfileImage, @NonNull TextView shareConfirmMessage,
      @NonNull MaterialButton yesButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.receiverNameText = receiverNameText;
    this.receiverProfileImage = receiverProfileImage;
    this.shareConfirmMessage = shareConfirmMessage;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done below, so a parent passed with attachToParent
    // false only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_confirm_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Order matters for the message: a missing cancel_button is reported before any later id,
      // since the block is left at the first null.
      id = R.id.receiver_name_text;
      TextView receiverNameText = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameText == null) {
        break missingId;
      }

      id = R.id.receiver_profile_image;
      CircleImageView receiverProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (receiverProfileImage == null) {
        break missingId;
      }

      id = R.id.share_confirm_message;
      TextView shareConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (shareConfirmMessage == null) {
        break missingId;
      }

      id = R.id.yes_button;
      MaterialButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new DialogConfirmShareBinding((LinearLayout) rootView, cancelButton, receiverNameText,
          receiverProfileImage, shareConfirmMessage, yesButton);
    }
    // The message carries the package:id/name form of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
