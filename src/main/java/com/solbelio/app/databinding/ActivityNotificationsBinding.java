/*
 * Wraps the activity_notifications layout: two AppCompat buttons, a list, a progress bar, a
 * no-notifications text and a toolbar. inflate builds the tree and sends its root to bind. bind
 * looks up all six children by id and builds the binding only if each is present; the first one
 * missing makes it throw with that id's resource name.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;

/**
 * {@link ViewBinding} class for the layout {@code activity_notifications.xml}.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatButton, so the layout's view with this id must be an AppCompatButton or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatButton adminNotificationsButton;

  @NonNull
  public final AppCompatButton myNotificationsButton;

  @NonNull
  public final TextView noNotificationsView;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: the only way to get an instance is bind, which passes views it has already checked
   * for null.
   */
  private ActivityNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton adminNotificationsButton,
      @NonNull AppCompatButton myNotificationsButton, @NonNull TextView noNotificationsView,
      @NonNull RecyclerView notificationsRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adminNotificationsButton = adminNotificationsButton;
    this.myNotificationsButton = myNotificationsButton;
    this.noNotificationsView = noNotificationsView;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent, if any, only sets layout params; addView then
    // attaches when asked, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the listed order, each breaking out to the error path on null. The
    // reported id is always the first missing one, even if later views are missing too.
    missingId: {
      id = R.id.admin_notifications_button;
      AppCompatButton adminNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (adminNotificationsButton == null) {
        break missingId;
      }

      id = R.id.my_notifications_button;
      AppCompatButton myNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (myNotificationsButton == null) {
        break missingId;
      }

      id = R.id.no_notifications_view;
      TextView noNotificationsView = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsView == null) {
        break missingId;
      }

      id = R.id.notifications_recycler_view;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast is the one check on the root itself, and a different root type
      // throws ClassCastException.
      return new ActivityNotificationsBinding((LinearLayout) rootView, adminNotificationsButton,
          myNotificationsButton, noNotificationsView, notificationsRecyclerView, progressBar,
          toolbar);
    }
    // A missing progress bar, for example, yields "Missing required view with ID:
    // com.solbelio.app:id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
