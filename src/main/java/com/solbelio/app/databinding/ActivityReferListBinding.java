/*
 * Wraps the referral list screen's tree: the ConstraintLayout root plus 6 required children, among
 * them a RecyclerView, a LottieAnimationView and a nested ConstraintLayout toolbar. Inflating goes
 * through R.layout.activity_refer_list and then bind. bind returns an instance only when every id
 * is found and otherwise throws, naming the first absent one.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solbelio.app.R;

public final class ActivityReferListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final LinearLayout layoutNoReferrals;

  @NonNull
  public final LottieAnimationView lottieNoReferrals;

  @NonNull
  public final RecyclerView recyclerReferrals;

  /**
   * A ConstraintLayout like the root, but a separate child view found under its own id, not
   * rootView itself.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The 7 arguments follow field order, and all their types differ except rootView and toolbar,
   * which are both ConstraintLayout. Those two must not be swapped, since the compiler would
   * accept it.
   */
  private ActivityReferListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull LinearLayout layoutNoReferrals,
      @NonNull LottieAnimationView lottieNoReferrals, @NonNull RecyclerView recyclerReferrals,
      @NonNull ConstraintLayout toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.layoutNoReferrals = layoutNoReferrals;
    this.lottieNoReferrals = lottieNoReferrals;
    this.recyclerReferrals = recyclerReferrals;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. When attachToParent is true, the root is added by hand on the next lines,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_refer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all 6 ids, checked in the order below. Each
   * lookup's result is cast to its variable's type.
   */
  @NonNull
  public static ActivityReferListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.layout_no_referrals;
      LinearLayout layoutNoReferrals = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoReferrals == null) {
        break missingId;
      }

      id = R.id.lottie_no_referrals;
      LottieAnimationView lottieNoReferrals = ViewBindings.findChildViewById(rootView, id);
      if (lottieNoReferrals == null) {
        break missingId;
      }

      id = R.id.recycler_referrals;
      RecyclerView recyclerReferrals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReferrals == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast runs only after all 6 lookups have passed, so a root of another class fails
      // here with ClassCastException.
      return new ActivityReferListBinding((ConstraintLayout) rootView, buttonBack,
          layoutNoReferrals, lottieNoReferrals, recyclerReferrals, toolbar, toolbarTitle);
    }
    // Only reached by a break, with id holding the first absent one. Its resource name, for
    // example one ending in id/toolbar_title, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
