/*
 * Binds the ongoing_match_item layout to public final fields: seven text views and a watch button
 * under a MaterialCardView root. inflate creates the view tree and hands it to bind. bind fetches
 * the eight children by id in a fixed order and either returns a complete binding or throws,
 * naming the first id it did not find. getRoot returns the card itself, the same object that was
 * inflated or passed to bind.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class OngoingMatchItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView entryFeeText;

  @NonNull
  public final TextView mapText;

  @NonNull
  public final TextView ongoingMatchDatetime;

  @NonNull
  public final TextView ongoingMatchTitle;

  @NonNull
  public final TextView perKillText;

  @NonNull
  public final TextView prizePoolText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final MaterialButton watchButton;

  /**
   * Private so that a binding comes only from bind, which has already checked that all eight views
   * are non-null.
   */
  private OngoingMatchItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView entryFeeText, @NonNull TextView mapText,
      @NonNull TextView ongoingMatchDatetime, @NonNull TextView ongoingMatchTitle,
      @NonNull TextView perKillText, @NonNull TextView prizePoolText, @NonNull TextView typeText,
      @NonNull MaterialButton watchButton) {
    this.rootView = rootView;
    this.entryFeeText = entryFeeText;
    this.mapText = mapText;
    this.ongoingMatchDatetime = ongoingMatchDatetime;
    this.ongoingMatchTitle = ongoingMatchTitle;
    this.perKillText = perKillText;
    this.prizePoolText = prizePoolText;
    this.typeText = typeText;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent without attaching, so layout attributes on the root do not
   * become layout params.
   */
  @NonNull
  public static OngoingMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params suited to that container. Attaching
   * happens separately, so bind receives the same root either way. With attachToParent true,
   * parent must not be null.
   */
  @NonNull
  public static OngoingMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ongoing_match_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first null lookup, so a layout missing both map_text and watch_button reports
   * only map_text, because map_text is checked earlier.
   */
  @NonNull
  public static OngoingMatchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.entry_fee_text;
      TextView entryFeeText = ViewBindings.findChildViewById(rootView, id);
      if (entryFeeText == null) {
        break missingId;
      }

      id = R.id.map_text;
      TextView mapText = ViewBindings.findChildViewById(rootView, id);
      if (mapText == null) {
        break missingId;
      }

      id = R.id.ongoing_match_datetime;
      TextView ongoingMatchDatetime = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMatchDatetime == null) {
        break missingId;
      }

      id = R.id.ongoing_match_title;
      TextView ongoingMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMatchTitle == null) {
        break missingId;
      }

      id = R.id.per_kill_text;
      TextView perKillText = ViewBindings.findChildViewById(rootView, id);
      if (perKillText == null) {
        break missingId;
      }

      id = R.id.prize_pool_text;
      TextView prizePoolText = ViewBindings.findChildViewById(rootView, id);
      if (prizePoolText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.watch_button;
      MaterialButton watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // Casting throws ClassCastException if rootView is not a MaterialCardView, even after all
      // eight lookups succeeded.
      return new OngoingMatchItemBinding((MaterialCardView) rootView, entryFeeText, mapText,
          ongoingMatchDatetime, ongoingMatchTitle, perKillText, prizePoolText, typeText,
          watchButton);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
