/*
 * Wraps the activity_match_details layout: a banner container, a bottom navigation bar, a toolbar
 * and its title and subtitle text views. inflate builds the tree and hands its root to bind. bind
 * looks up the five children by id and either returns a binding with all of them set or throws
 * naming the first one it could not find.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solbelio.app.R;

/**
 * {@link ViewBinding} class for the layout {@code activity_match_details.xml}.
 */
public final class ActivityMatchDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain FrameLayout; this class puts nothing into it, so filling it is up to the caller.
   */
  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * This is the androidx appcompat Toolbar, not the platform widget, so it is the kind
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances only come from bind after all five views were found.
   */
  private ActivityMatchDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull BottomNavigationView bottomNavigation,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarSubtitle, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomNavigation = bottomNavigation;
    this.toolbar = toolbar;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so the root is not added twice. Adding is
    // done below, only when the flag is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_match_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order of the fields. A null result breaks out of this block with id
    // still naming the missing view, which the code after the block turns into the error.
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or bind throws ClassCastException even
      // though every child was found.
      return new ActivityMatchDetailsBinding((LinearLayout) rootView, bannerAdContainer,
          bottomNavigation, toolbar, toolbarSubtitle, toolbarTitle);
    }
    // If toolbar_subtitle is absent, the message names com.solbelio.app:id/toolbar_subtitle, the
    // resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
