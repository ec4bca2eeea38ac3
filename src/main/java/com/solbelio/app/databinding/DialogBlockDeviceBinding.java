/*
 * Gives typed access to the block-device dialog's OK button, icon and message text, rooted in a
 * LinearLayout. inflate builds the tree from R.layout.dialog_block_device and hands the root to
 * bind; bind fetches the three children by id and builds the object through the private
 * constructor, or throws NullPointerException naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;

public final class DialogBlockDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dialogButtonOk;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage;

  private DialogBlockDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dialogButtonOk, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogButtonOk = dialogButtonOk;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_block_device, parent, false);
    // Attaching happens here rather than in the inflater, so with attachToParent true the parent
    // must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the views under rootView, so each id is resolved within this
      // dialog's tree alone.
      id = R.id.dialog_button_ok;
      AppCompatButton dialogButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOk == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires the layout's root to be a LinearLayout.
      return new DialogBlockDeviceBinding((LinearLayout) rootView, dialogButtonOk, dialogIcon,
          dialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
