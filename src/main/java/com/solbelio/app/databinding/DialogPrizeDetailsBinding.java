/*
 * Gives typed access to the title text and the container of the dialog_prize_details layout,
 * rooted in a LinearLayout. The inflate overloads inflate the layout and hand it to bind. bind
 * sets both fields only when both lookups succeed.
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

public final class DialogPrizeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogPrizeTitle;

  @NonNull
  public final LinearLayout prizeDetailsContainer;

  private DialogPrizeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogPrizeTitle, @NonNull LinearLayout prizeDetailsContainer) {
    this.rootView = rootView;
    this.dialogPrizeTitle = dialogPrizeTitle;
    this.prizeDetailsContainer = prizeDetailsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrizeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrizeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, which
    // is the view bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_prize_details, parent, false);
    if (attachToParent) {
      // This throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrizeDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.dialog_prize_title;
      TextView dialogPrizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrizeTitle == null) {
        break missingId;
      }

      id = R.id.prize_details_container;
      LinearLayout prizeDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (prizeDetailsContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogPrizeDetailsBinding((LinearLayout) rootView, dialogPrizeTitle,
          prizeDetailsContainer);
    }
    // When the title is missing, id still holds R.id.dialog_prize_title, and getResourceName turns
    // it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
