/*
 * Builds or wraps the item_teammate_input view tree: a LinearLayout root with two
 * TextInputEditText fields and a text label. The inflate overloads create the tree and hand it to
 * bind. bind locates the three children by id, the two input fields first and then the label, and
 * throws naming the first missing one.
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
import com.google.android.material.textfield.TextInputEditText;

public final class ItemTeammateInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etTeammateIgn;

  @NonNull
  public final TextInputEditText etTeammateUid;

  @NonNull
  public final TextView tvPlayerLabel;

  private ItemTeammateInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etTeammateIgn, @NonNull TextInputEditText etTeammateUid,
      @NonNull TextView tvPlayerLabel) {
    this.rootView = rootView;
    this.etTeammateIgn = etTeammateIgn;
    this.etTeammateUid = etTeammateUid;
    this.tvPlayerLabel = tvPlayerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeammateInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand for inflating without a parent, so the row is neither attached nor given a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeammateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_teammate_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeammateInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_teammate_ign;
      // These lookups need the exact TextInputEditText type; a plain EditText with this id would
      // throw ClassCastException on assignment.
      TextInputEditText etTeammateIgn = ViewBindings.findChildViewById(rootView, id);
      if (etTeammateIgn == null) {
        break missingId;
      }

      id = R.id.et_teammate_uid;
      TextInputEditText etTeammateUid = ViewBindings.findChildViewById(rootView, id);
      if (etTeammateUid == null) {
        break missingId;
      }

      id = R.id.tv_player_label;
      TextView tvPlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerLabel == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, matching the return type of getRoot.
      return new ItemTeammateInputBinding((LinearLayout) rootView, etTeammateIgn, etTeammateUid,
          tvPlayerLabel);
    }
    // id always holds the id whose lookup failed, set just before the break, so its resource name
    // identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
