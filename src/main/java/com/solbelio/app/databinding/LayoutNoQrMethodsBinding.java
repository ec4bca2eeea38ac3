/*
 * Binds a LinearLayout-rooted layout holding an animation view and a message text view, and
 * exposes both along with the root. bind looks up the two children by id and reuses the root view
 * for a third field, then passes all of them to the private constructor. Either inflate overload
 * ends in bind.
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

/**
 * {@link ViewBinding} class for the layout {@code layout_no_qr_methods.xml}.
 */
public final class LayoutNoQrMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it from the cast root rather than
   * from a lookup.
   */
  @NonNull
  public final LinearLayout layoutNoQrAvailable1;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvNoQrMessage1;

  private LayoutNoQrMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNoQrAvailable1,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView tvNoQrMessage1) {
    this.rootView = rootView;
    this.layoutNoQrAvailable1 = layoutNoQrAvailable1;
    this.lottieAnimationView = lottieAnimationView;
    this.tvNoQrMessage1 = tvNoQrMessage1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoQrMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoQrMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_qr_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoQrMethodsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The root fills this field, so no id is checked for it and it can never be the one reported
      // missing. Only the two lookups below can break out, and a root that is not a LinearLayout
      // fails this cast first.
      LinearLayout layoutNoQrAvailable1 = (LinearLayout) rootView;

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // Reached only if the animation view was found. If both views are missing, the message names
      // lottie_animation_view.
      id = R.id.tv_no_qr_message1;
      TextView tvNoQrMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoQrMessage1 == null) {
        break missingId;
      }

      return new LayoutNoQrMethodsBinding((LinearLayout) rootView, layoutNoQrAvailable1,
          lottieAnimationView, tvNoQrMessage1);
    }
    // Only two ids can reach here: lottie_animation_view or tv_no_qr_message1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
