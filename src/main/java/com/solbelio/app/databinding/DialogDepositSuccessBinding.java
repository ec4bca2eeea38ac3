/*
 * Binds the deposit-success dialog: an OK button, a success animation and title and message texts,
 * under a LinearLayout root. inflate builds the tree from R.layout.dialog_deposit_success and
 * gives the root to bind, which fetches four children by id and builds the object through the
 * private constructor, or throws if any is absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class DialogDepositSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final TextView tvSuccessMessage;

  @NonNull
  public final TextView tvSuccessTitle;

  private DialogDepositSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton okButton, @NonNull LottieAnimationView successAnimation,
      @NonNull TextView tvSuccessMessage, @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.successAnimation = successAnimation;
    this.tvSuccessMessage = tvSuccessMessage;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepositSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepositSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater; attachToParent true adds the root below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_deposit_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepositSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // R.id.ok_button is also looked up by the account-blocked binding; ids are shared across the
      // app's R class, and findChildViewById searches only under this rootView, so each binding
      // finds its own button.
      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.success_animation;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = R.id.tv_success_message;
      TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      // Reached only if the three earlier lookups succeeded, so a missing title is reported only
      // when nothing before it is missing.
      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      return new DialogDepositSuccessBinding((LinearLayout) rootView, okButton, successAnimation,
          tvSuccessMessage, tvSuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
