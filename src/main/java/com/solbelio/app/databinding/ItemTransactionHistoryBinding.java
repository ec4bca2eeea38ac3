/*
 * Wraps a transaction history card layout, exposing its icon and its title, subtitle, date and
 * status text views as typed fields. Callers inflate through either overload or pass an existing
 * view to bind. bind resolves the five children by id and fails on the first one it cannot find.
 * The fields are fixed at construction, and the binding keeps no other state.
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

/**
 * {@link ViewBinding} class for the layout {@code item_transaction_history.xml}.
 */
public final class ItemTransactionHistoryBinding implements ViewBinding {
  /**
   * The view bind received, cast to MaterialCardView; a root of any other type fails that cast
   * before the constructor runs.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivTransactionIcon;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionStatus;

  @NonNull
  public final TextView tvTransactionSubtitle;

  @NonNull
  public final TextView tvTransactionTitle;

  private ItemTransactionHistoryBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivTransactionIcon, @NonNull TextView tvTransactionDate,
      @NonNull TextView tvTransactionStatus, @NonNull TextView tvTransactionSubtitle,
      @NonNull TextView tvTransactionTitle) {
    this.rootView = rootView;
    this.ivTransactionIcon = ivTransactionIcon;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionStatus = tvTransactionStatus;
    this.tvTransactionSubtitle = tvTransactionSubtitle;
    this.tvTransactionTitle = tvTransactionTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is left to addView below; a true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run icon, date, status, subtitle, title. When several views are missing, only the
    // earliest in that order is reported, so subtitle is named ahead of title.
    missingId: {
      id = R.id.iv_transaction_icon;
      ImageView ivTransactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionIcon == null) {
        break missingId;
      }

      id = R.id.tv_transaction_date;
      TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tv_transaction_status;
      TextView tvTransactionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionStatus == null) {
        break missingId;
      }

      id = R.id.tv_transaction_subtitle;
      TextView tvTransactionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_transaction_title;
      TextView tvTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new ItemTransactionHistoryBinding((MaterialCardView) rootView, ivTransactionIcon,
          tvTransactionDate, tvTransactionStatus, tvTransactionSubtitle, tvTransactionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
