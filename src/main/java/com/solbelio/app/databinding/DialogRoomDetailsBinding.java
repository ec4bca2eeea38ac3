/*
 * Gives typed access to the dialog_room_details layout: a match title, two value text views and
 * two image views that sit beside them, all under a LinearLayout root. bind resolves all five by
 * ID and builds the instance only when none is missing. The inflate overloads are shortcuts that
 * inflate the layout first and then call bind.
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

public final class DialogRoomDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopyRoomId;

  @NonNull
  public final ImageView btnCopyRoomPass;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomPass;

  /**
   * Only bind reaches this constructor, after each of the five lookups has returned a view.
   */
  private DialogRoomDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCopyRoomId, @NonNull ImageView btnCopyRoomPass,
      @NonNull TextView tvMatchTitle, @NonNull TextView tvRoomId, @NonNull TextView tvRoomPass) {
    this.rootView = rootView;
    this.btnCopyRoomId = btnCopyRoomId;
    this.btnCopyRoomPass = btnCopyRoomPass;
    this.tvMatchTitle = tvMatchTitle;
    this.tvRoomId = tvRoomId;
    this.tvRoomPass = tvRoomPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root; when attachToParent is true,
    // the root is added to parent in a separate step.
    View root = inflater.inflate(R.layout.dialog_room_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups stop at the first miss.
    missingId: {
      id = R.id.btnCopyRoomId;
      ImageView btnCopyRoomId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyRoomId == null) {
        break missingId;
      }

      id = R.id.btnCopyRoomPass;
      ImageView btnCopyRoomPass = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyRoomPass == null) {
        break missingId;
      }

      id = R.id.tvMatchTitle;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = R.id.tvRoomId;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tvRoomPass;
      TextView tvRoomPass = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPass == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new DialogRoomDetailsBinding((LinearLayout) rootView, btnCopyRoomId, btnCopyRoomPass,
          tvMatchTitle, tvRoomId, tvRoomPass);
    }
    // If btnCopyRoomPass and tvRoomId are both missing, the break happens at the second lookup, so
    // the message names btnCopyRoomPass and tvRoomId is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
