/*
 * Wraps the referral screen's inflated tree in typed final fields: one for each of 17 required
 * children, plus the ConstraintLayout root. Both inflate methods build R.layout.activity_refer and
 * pass the result to bind. bind finds each id under the root in turn and constructs an instance
 * only when none is missing. The first absent id stops the search and is reported by resource name
 * in a NullPointerException, so no field of a returned binding is null.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solbelio.app.R;

/**
 * Holds only direct view references, with no nested binding and no mutable state.
 */
public final class ActivityReferBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the exact view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ImageButton buttonCopyCode;

  @NonNull
  public final Button buttonReferList;

  @NonNull
  public final Button buttonReferNow;

  @NonNull
  public final LinearLayout layoutHowItWorks;

  @NonNull
  public final LinearLayout layoutReferCode;

  /**
   * One of 4 LottieAnimationView fields. bind only checks that each one exists and sets nothing on
   * it, so any animation setup is left to whoever holds the binding.
   */
  @NonNull
  public final LottieAnimationView lottieGetReward;

  @NonNull
  public final LottieAnimationView lottieJoinMatch;

  @NonNull
  public final LottieAnimationView lottieReferHeader;

  @NonNull
  public final LottieAnimationView lottieUserRegister;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textHowItWorksLabel;

  @NonNull
  public final TextView textReferCode;

  @NonNull
  public final TextView textReferDescription;

  @NonNull
  public final TextView textReferNote;

  @NonNull
  public final TextView textReferTitle;

  @NonNull
  public final TextView textYourCodeLabel;

  /**
   * The arguments are positional and several types repeat: 2 Buttons, 2 LinearLayouts, 4
   * LottieAnimationViews and 6 TextViews. Their order must match the call at the end of bind
   * exactly, because a swap would still compile and bind a field to the wrong view.
   */
  private ActivityReferBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull ImageButton buttonCopyCode,
      @NonNull Button buttonReferList, @NonNull Button buttonReferNow,
      @NonNull LinearLayout layoutHowItWorks, @NonNull LinearLayout layoutReferCode,
      @NonNull LottieAnimationView lottieGetReward, @NonNull LottieAnimationView lottieJoinMatch,
      @NonNull LottieAnimationView lottieReferHeader, @NonNull LottieAnimationView lottieUserRegister,
      @NonNull ScrollView scrollView, @NonNull TextView textHowItWorksLabel,
      @NonNull TextView textReferCode, @NonNull TextView textReferDescription,
      @NonNull TextView textReferNote, @NonNull TextView textReferTitle,
      @NonNull TextView textYourCodeLabel) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.buttonCopyCode = buttonCopyCode;
    this.buttonReferList = buttonReferList;
    this.buttonReferNow = buttonReferNow;
    this.layoutHowItWorks = layoutHowItWorks;
    this.layoutReferCode = layoutReferCode;
    this.lottieGetReward = lottieGetReward;
    this.lottieJoinMatch = lottieJoinMatch;
    this.lottieReferHeader = lottieReferHeader;
    this.lottieUserRegister = lottieUserRegister;
    this.scrollView = scrollView;
    this.textHowItWorksLabel = textHowItWorksLabel;
    this.textReferCode = textReferCode;
    this.textReferDescription = textReferDescription;
    this.textReferNote = textReferNote;
    this.textReferTitle = textReferTitle;
    this.textYourCodeLabel = textYourCodeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, then adds the root by hand below. parent
    // is passed only so the inflater can derive layout params for the root.
    View root = inflater.inflate(R.layout.activity_refer, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout holding all 17 ids below. The ids
   * are checked in the order written here, and the first failure ends the search.
   */
  @NonNull
  public static ActivityReferBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.banner_ad_container;
      // Each lookup returns null when the id is absent under rootView. The result is cast to the
      // variable's type on assignment, so a view of another class under the id fails with
      // ClassCastException instead.
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.button_copy_code;
      ImageButton buttonCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyCode == null) {
        break missingId;
      }

      id = R.id.button_refer_list;
      Button buttonReferList = ViewBindings.findChildViewById(rootView, id);
      if (buttonReferList == null) {
        break missingId;
      }

      id = R.id.button_refer_now;
      Button buttonReferNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonReferNow == null) {
        break missingId;
      }

      id = R.id.layout_how_it_works;
      LinearLayout layoutHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (layoutHowItWorks == null) {
        break missingId;
      }

      id = R.id.layout_refer_code;
      LinearLayout layoutReferCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferCode == null) {
        break missingId;
      }

      id = R.id.lottie_get_reward;
      LottieAnimationView lottieGetReward = ViewBindings.findChildViewById(rootView, id);
      if (lottieGetReward == null) {
        break missingId;
      }

      id = R.id.lottie_join_match;
      LottieAnimationView lottieJoinMatch = ViewBindings.findChildViewById(rootView, id);
      if (lottieJoinMatch == null) {
        break missingId;
      }

      id = R.id.lottie_refer_header;
      LottieAnimationView lottieReferHeader = ViewBindings.findChildViewById(rootView, id);
      if (lottieReferHeader == null) {
        break missingId;
      }

      id = R.id.lottie_user_register;
      LottieAnimationView lottieUserRegister = ViewBindings.findChildViewById(rootView, id);
      if (lottieUserRegister == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_how_it_works_label;
      TextView textHowItWorksLabel = ViewBindings.findChildViewById(rootView, id);
      if (textHowItWorksLabel == null) {
        break missingId;
      }

      id = R.id.text_refer_code;
      TextView textReferCode = ViewBindings.findChildViewById(rootView, id);
      if (textReferCode == null) {
        break missingId;
      }

      id = R.id.text_refer_description;
      TextView textReferDescription = ViewBindings.findChildViewById(rootView, id);
      if (textReferDescription == null) {
        break missingId;
      }

      id = R.id.text_refer_note;
      TextView textReferNote = ViewBindings.findChildViewById(rootView, id);
      if (textReferNote == null) {
        break missingId;
      }

      id = R.id.text_refer_title;
      TextView textReferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textReferTitle == null) {
        break missingId;
      }

      // Last of the 17 checks. Past it, every value passed to the constructor is non-null.
      id = R.id.text_your_code_label;
      TextView textYourCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textYourCodeLabel == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a wrong root class shows up as
      // ClassCastException rather than as the missing-view message.
      return new ActivityReferBinding((ConstraintLayout) rootView, bannerAdContainer, buttonCopyCode,
          buttonReferList, buttonReferNow, layoutHowItWorks, layoutReferCode, lottieGetReward,
          lottieJoinMatch, lottieReferHeader, lottieUserRegister, scrollView, textHowItWorksLabel,
          textReferCode, textReferDescription, textReferNote, textReferTitle, textYourCodeLabel);
    }
    // Reached only by a break, with id left at the first view that was not found. The message
    // names it as package:id/entry; for example, it ends in id/scroll_view if that lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
