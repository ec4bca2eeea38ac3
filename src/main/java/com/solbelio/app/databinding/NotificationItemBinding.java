/*
 * Binds the views of the notification_item layout to typed fields, so callers reach the arrow,
 * icon card, Lottie animation, timestamp, title and text column without their own lookups. Both
 * inflate overloads end in bind, which looks up each required view by id and builds the binding
 * only when all six are found. Otherwise it throws, naming the first id it could not find. Fields
 * never change after construction, and getRoot returns the inflated root.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solbelio.app.R;
import com.google.android.material.card.MaterialCardView;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final MaterialCardView iconContainer;

  @NonNull
  public final LottieAnimationView notificationLottie;

  @NonNull
  public final TextView notificationTimestamp;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of the public fields is
   * ever null.
   */
  private NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull MaterialCardView iconContainer,
      @NonNull LottieAnimationView notificationLottie,
      @NonNull TextView notificationTimestamp, @NonNull TextView notificationTitle,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.iconContainer = iconContainer;
    this.notificationLottie = notificationLottie;
    this.notificationTimestamp = notificationTimestamp;
    this.notificationTitle = notificationTitle;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so layout attributes on the root are not turned into
   * layout params by a container.
   */
  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for that container, but the inflater is
   * always told not to attach and addView runs separately, so the root is added at most once. When
   * attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss, so if both arrow_icon and text_layout
   * are absent, only arrow_icon is reported.
   */
  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      MaterialCardView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.notification_lottie;
      LottieAnimationView notificationLottie = ViewBindings.findChildViewById(rootView, id);
      if (notificationLottie == null) {
        break missingId;
      }

      id = R.id.notification_timestamp;
      TextView notificationTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (notificationTimestamp == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the given view is not a ConstraintLayout, even if
      // every child was found.
      return new NotificationItemBinding((ConstraintLayout) rootView, arrowIcon, iconContainer,
          notificationLottie, notificationTimestamp, notificationTitle, textLayout);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as NullPointerException with the resource name, such as
    // "com.solbelio.app:id/arrow_icon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
