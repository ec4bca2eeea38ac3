/*
 * Binds the complete-profile form: a save button, two text inputs with their TextInputLayouts and
 * an error text, under a LinearLayout root. inflate builds the tree from
 * R.layout.dialog_complete_profile and passes the root to bind, which fetches six children by id
 * in a fixed order and constructs the object through the private constructor. Callers get either a
 * binding whose six fields are all non-null or a NullPointerException naming the missing view.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogCompleteProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSaveProfile;

  @NonNull
  public final TextInputEditText etGameUid;

  @NonNull
  public final TextInputEditText etIgn;

  /**
   * The input layouts are separate fields from the edit texts, each found by its own id rather
   * than through the other.
   */
  @NonNull
  public final TextInputLayout tilGameUid;

  @NonNull
  public final TextInputLayout tilIgn;

  @NonNull
  public final TextView tvProfileError;

  private DialogCompleteProfileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSaveProfile, @NonNull TextInputEditText etGameUid,
      @NonNull TextInputEditText etIgn, @NonNull TextInputLayout tilGameUid,
      @NonNull TextInputLayout tilIgn, @NonNull TextView tvProfileError) {
    this.rootView = rootView;
    this.btnSaveProfile = btnSaveProfile;
    this.etGameUid = etGameUid;
    this.etIgn = etIgn;
    this.tilGameUid = tilGameUid;
    this.tilIgn = tilIgn;
    this.tvProfileError = tvProfileError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the attach below is separate, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_complete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_save_profile;
      MaterialButton btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.et_game_uid;
      TextInputEditText etGameUid = ViewBindings.findChildViewById(rootView, id);
      if (etGameUid == null) {
        break missingId;
      }

      id = R.id.et_ign;
      TextInputEditText etIgn = ViewBindings.findChildViewById(rootView, id);
      if (etIgn == null) {
        break missingId;
      }

      id = R.id.til_game_uid;
      TextInputLayout tilGameUid = ViewBindings.findChildViewById(rootView, id);
      if (tilGameUid == null) {
        break missingId;
      }

      // By this point four lookups have passed; if til_ign is absent, id is left at til_ign and
      // the message names it even when tv_profile_error is also absent.
      id = R.id.til_ign;
      TextInputLayout tilIgn = ViewBindings.findChildViewById(rootView, id);
      if (tilIgn == null) {
        break missingId;
      }

      id = R.id.tv_profile_error;
      TextView tvProfileError = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileError == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, else ClassCastException.
      return new DialogCompleteProfileBinding((LinearLayout) rootView, btnSaveProfile, etGameUid,
          etIgn, tilGameUid, tilIgn, tvProfileError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
