/*
 * Binds the match card layout and exposes sixteen child views: text for title, map, type, entry
 * fee, per-kill and prize pool, slot text and a progress bar, a countdown, a date, a logo, a
 * banner and a join button. Either inflate overload builds the tree from match_item and calls
 * bind. bind finds the children by id in a fixed order and fails on the first one it cannot find.
 * An instance exists only after all sixteen lookups succeed, so callers can use any field without
 * null checks. The binding holds only these references and sets no values on the views.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * {@link ViewBinding} class for the layout {@code match_item.xml}.
 */
public final class MatchItemBinding implements ViewBinding {
  /**
   * The card returned by getRoot; bind casts the given view to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView countdownTimer;

  @NonNull
  public final TextView entryFeeText;

  @NonNull
  public final MaterialButton joinButton;

  @NonNull
  public final TextView mapText;

  @NonNull
  public final ImageView matchBanner;

  @NonNull
  public final TextView matchDatetime;

  @NonNull
  public final ImageView matchLogo;

  @NonNull
  public final TextView matchTitle;

  @NonNull
  public final TextView perKillText;

  /**
   * Found by id like the text views, so this LinearLayout is a container inside the card, separate
   * from the root.
   */
  @NonNull
  public final LinearLayout prizePoolLayout;

  @NonNull
  public final TextView prizePoolText;

  @NonNull
  public final TextView slotsLeftText;

  /**
   * The only ProgressBar; setting its range and progress is left to whoever fills the card.
   */
  @NonNull
  public final ProgressBar slotsProgress;

  @NonNull
  public final TextView slotsText;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView typeText;

  /**
   * Many adjacent parameters share the TextView type, so reordering them here or in the call in
   * bind would still compile but put views in the wrong fields.
   */
  private MatchItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView countdownTimer,
      @NonNull TextView entryFeeText, @NonNull MaterialButton joinButton,
      @NonNull TextView mapText, @NonNull ImageView matchBanner, @NonNull TextView matchDatetime,
      @NonNull ImageView matchLogo, @NonNull TextView matchTitle, @NonNull TextView perKillText,
      @NonNull LinearLayout prizePoolLayout, @NonNull TextView prizePoolText,
      @NonNull TextView slotsLeftText, @NonNull ProgressBar slotsProgress,
      @NonNull TextView slotsText, @NonNull LinearLayout titleContainer,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.countdownTimer = countdownTimer;
    this.entryFeeText = entryFeeText;
    this.joinButton = joinButton;
    this.mapText = mapText;
    this.matchBanner = matchBanner;
    this.matchDatetime = matchDatetime;
    this.matchLogo = matchLogo;
    this.matchTitle = matchTitle;
    this.perKillText = perKillText;
    this.prizePoolLayout = prizePoolLayout;
    this.prizePoolText = prizePoolText;
    this.slotsLeftText = slotsLeftText;
    this.slotsProgress = slotsProgress;
    this.slotsText = slotsText;
    this.titleContainer = titleContainer;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches. addView attaches on
   * request, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static MatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.match_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in alphabetical field order, from countdown_timer to type_text, and id is
    // reassigned before each one. With map_text absent, the first three succeed, the fourth
    // breaks, and the exception names map_text.
    missingId: {
      id = R.id.countdown_timer;
      TextView countdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }

      id = R.id.entry_fee_text;
      TextView entryFeeText = ViewBindings.findChildViewById(rootView, id);
      if (entryFeeText == null) {
        break missingId;
      }

      id = R.id.join_button;
      MaterialButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.map_text;
      TextView mapText = ViewBindings.findChildViewById(rootView, id);
      if (mapText == null) {
        break missingId;
      }

      id = R.id.match_banner;
      ImageView matchBanner = ViewBindings.findChildViewById(rootView, id);
      if (matchBanner == null) {
        break missingId;
      }

      id = R.id.match_datetime;
      TextView matchDatetime = ViewBindings.findChildViewById(rootView, id);
      if (matchDatetime == null) {
        break missingId;
      }

      id = R.id.match_logo;
      ImageView matchLogo = ViewBindings.findChildViewById(rootView, id);
      if (matchLogo == null) {
        break missingId;
      }

      id = R.id.match_title;
      TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.per_kill_text;
      TextView perKillText = ViewBindings.findChildViewById(rootView, id);
      if (perKillText == null) {
        break missingId;
      }

      id = R.id.prize_pool_layout;
      LinearLayout prizePoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (prizePoolLayout == null) {
        break missingId;
      }

      id = R.id.prize_pool_text;
      TextView prizePoolText = ViewBindings.findChildViewById(rootView, id);
      if (prizePoolText == null) {
        break missingId;
      }

      id = R.id.slots_left_text;
      TextView slotsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (slotsLeftText == null) {
        break missingId;
      }

      id = R.id.slots_progress;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException here instead of reaching the missing-id path.
      ProgressBar slotsProgress = ViewBindings.findChildViewById(rootView, id);
      if (slotsProgress == null) {
        break missingId;
      }

      id = R.id.slots_text;
      TextView slotsText = ViewBindings.findChildViewById(rootView, id);
      if (slotsText == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root cast and all sixteen found views are passed in the constructor's parameter order.
      return new MatchItemBinding((MaterialCardView) rootView, countdownTimer, entryFeeText,
          joinButton, mapText, matchBanner, matchDatetime, matchLogo, matchTitle, perKillText,
          prizePoolLayout, prizePoolText, slotsLeftText, slotsProgress, slotsText, titleContainer,
          typeText);
    }
    // The message is built from the resource name of the one id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
