/*
 * Gives typed access to the views of the dialog_notification_details layout, whose top element is
 * a Material card. Both inflate overloads end in bind. A caller can also pass an already inflated
 * view straight to bind. bind looks up four child views by resource ID and builds the instance
 * only when all are found, so the public fields are set once and never null. getRoot returns the
 * card that the caller shows or adds to a container.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogNotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnDialogNotifClose;

  @NonNull
  public final TextView tvDialogNotifDate;

  @NonNull
  public final TextView tvDialogNotifMessage;

  @NonNull
  public final TextView tvDialogNotifTitle;

  private DialogNotificationDetailsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnDialogNotifClose, @NonNull TextView tvDialogNotifDate,
      @NonNull TextView tvDialogNotifMessage, @NonNull TextView tvDialogNotifTitle) {
    this.rootView = rootView;
    this.btnDialogNotifClose = btnDialogNotifClose;
    this.tvDialogNotifDate = tvDialogNotifDate;
    this.tvDialogNotifMessage = tvDialogNotifMessage;
    this.tvDialogNotifTitle = tvDialogNotifTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to work out layout parameters. With true,
    // inflate would return parent instead of the layout's own root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.dialog_notification_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it; the
      // single-argument overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup searches the views under rootView; the first null jumps past the constructor to
    // the error below.
    missingId: {
      id = R.id.btn_dialog_notif_close;
      MaterialButton btnDialogNotifClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNotifClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_notif_date;
      TextView tvDialogNotifDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNotifDate == null) {
        break missingId;
      }

      id = R.id.tv_dialog_notif_message;
      TextView tvDialogNotifMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNotifMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_notif_title;
      TextView tvDialogNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNotifTitle == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a MaterialCardView. Any other root type
      // throws ClassCastException here, even after all four lookups succeed.
      return new DialogNotificationDetailsBinding((MaterialCardView) rootView, btnDialogNotifClose,
          tvDialogNotifDate, tvDialogNotifMessage, tvDialogNotifTitle);
    }
    // If both the date and title views are absent, the break happens at the date lookup, so id
    // still holds R.id.tv_dialog_notif_date and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
