/*
 * Wraps the activity_main layout with a field for each of its eight required views, among them a
 * bottom navigation bar, a RecyclerView, a ViewPager2 and a notification indicator and text.
 * inflate builds the tree and passes its root to bind. bind finds the eight views by id under that
 * root and returns a binding only when all of them exist; otherwise it throws with the missing
 * id's name.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solbelio.app.R;

/**
 * {@link ViewBinding} class for the layout {@code activity_main.xml}.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind finds every other field inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertsButton;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final RecyclerView gameModesRecyclerView;

  @NonNull
  public final ViewPager2 imageSlider;

  @NonNull
  public final Button logoutButton;

  /**
   * Typed as a plain View, so callers get only View methods such as setVisibility unless they
   * cast.
   */
  @NonNull
  public final View notificationIndicator;

  @NonNull
  public final TextView notificationText;

  /**
   * Found by id like the other fields, so topBar must be a descendant of the root rather than the
   * root itself for the lookup to succeed.
   */
  @NonNull
  public final LinearLayout topBar;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button alertsButton,
      @NonNull BottomNavigationView bottomNavigation, @NonNull RecyclerView gameModesRecyclerView,
      @NonNull ViewPager2 imageSlider, @NonNull Button logoutButton,
      @NonNull View notificationIndicator, @NonNull TextView notificationText,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.alertsButton = alertsButton;
    this.bottomNavigation = bottomNavigation;
    this.gameModesRecyclerView = gameModesRecyclerView;
    this.imageSlider = imageSlider;
    this.logoutButton = logoutButton;
    this.notificationIndicator = notificationIndicator;
    this.notificationText = notificationText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the explicit addView below does
    // the attaching, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The eight checks run in field order. The first null breaks out with id set to that view's
    // id, and any later views are not looked up.
    missingId: {
      id = R.id.alerts_button;
      Button alertsButton = ViewBindings.findChildViewById(rootView, id);
      if (alertsButton == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.game_modes_recycler_view;
      RecyclerView gameModesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gameModesRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ViewPager2 imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.notification_indicator;
      View notificationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationIndicator == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, alertsButton, bottomNavigation,
          gameModesRecyclerView, imageSlider, logoutButton, notificationIndicator, notificationText,
          topBar);
    }
    // With the RecyclerView absent, id holds R.id.game_modes_recycler_view and the message ends in
    // "com.solbelio.app:id/game_modes_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
