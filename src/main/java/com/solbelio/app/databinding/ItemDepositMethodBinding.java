/*
 * Binds item_deposit_method, a MaterialCardView with an ImageView and a TextView. bind uses the
 * card root both as getRoot's value and as the cardRoot field, then looks up the two children by
 * id before calling the private constructor.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDepositMethodBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; it is a public field, so callers can reach the card without getRoot.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ImageView ivMethodLogo;

  @NonNull
  public final TextView tvMethodName;

  private ItemDepositMethodBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardRoot, @NonNull ImageView ivMethodLogo,
      @NonNull TextView tvMethodName) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.ivMethodLogo = ivMethodLogo;
    this.tvMethodName = tvMethodName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deposit_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositMethodBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The card is the root itself, not a child, so it is taken by cast instead of lookup; this
      // runs before any id is set, so a non-card root throws ClassCastException rather than the
      // missing-view error.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      id = R.id.iv_method_logo;
      ImageView ivMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMethodLogo == null) {
        break missingId;
      }

      id = R.id.tv_method_name;
      TextView tvMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodName == null) {
        break missingId;
      }

      // rootView is cast again here; both casts yield the same reference, so rootView and cardRoot
      // are one view.
      return new ItemDepositMethodBinding((MaterialCardView) rootView, cardRoot, ivMethodLogo,
          tvMethodName);
    }
    // id is either iv_method_logo or tv_method_name, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
