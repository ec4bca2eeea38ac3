/*
 * Binds the low-balance dialog: an add-now button, an animation and a message text, under a
 * LinearLayout root. inflate builds the tree from R.layout.dialog_low_balance and passes the root
 * to bind, which looks up the three children by id and builds the object through the private
 * constructor. A layout missing any of them yields a NullPointerException naming the first one in
 * lookup order.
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

public final class DialogLowBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddNow;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView tvLowBalanceMessage;

  private DialogLowBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddNow, @NonNull LottieAnimationView lottieAnimation,
      @NonNull TextView tvLowBalanceMessage) {
    this.rootView = rootView;
    this.btnAddNow = btnAddNow;
    this.lottieAnimation = lottieAnimation;
    this.tvLowBalanceMessage = tvLowBalanceMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLowBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below rather than in the inflater; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_low_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLowBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_now;
      MaterialButton btnAddNow = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNow == null) {
        break missingId;
      }

      // If btn_add_now was found but this lookup fails, id now holds lottie_animation and the
      // message names it even when the message text is also absent.
      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.tv_low_balance_message;
      TextView tvLowBalanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBalanceMessage == null) {
        break missingId;
      }

      return new DialogLowBalanceBinding((LinearLayout) rootView, btnAddNow, lottieAnimation,
          tvLowBalanceMessage);
    }
    // getResourceName resolves the int id to its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
