/*
 * Binds item_full_result_player, a LinearLayout row holding four TextViews. The root doubles as
 * playerRowBackground, so any change made through that field is a change to the view getRoot
 * returns. bind casts the root, finds the four TextViews by id in a fixed order and builds the
 * binding only if all are present.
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

import com.solbelio.app.R;

public final class ItemFullResultPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, not a nested child.
   */
  @NonNull
  public final LinearLayout playerRowBackground;

  @NonNull
  public final TextView tvPlayerKills;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvPlayerRank;

  @NonNull
  public final TextView tvPlayerWinnings;

  private ItemFullResultPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playerRowBackground, @NonNull TextView tvPlayerKills,
      @NonNull TextView tvPlayerName, @NonNull TextView tvPlayerRank,
      @NonNull TextView tvPlayerWinnings) {
    this.rootView = rootView;
    this.playerRowBackground = playerRowBackground;
    this.tvPlayerKills = tvPlayerKills;
    this.tvPlayerName = tvPlayerName;
    this.tvPlayerRank = tvPlayerRank;
    this.tvPlayerWinnings = tvPlayerWinnings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullResultPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullResultPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the row its layout params without attaching it.
    View root = inflater.inflate(R.layout.item_full_result_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullResultPlayerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Taken from the root by cast rather than lookup; a root that is not a LinearLayout fails
      // here with ClassCastException before any id is tried.
      LinearLayout playerRowBackground = (LinearLayout) rootView;

      // Order matters only for the error: with kills and rank both absent, the message names
      // tv_player_kills.
      id = R.id.tv_player_kills;
      TextView tvPlayerKills = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerKills == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_player_rank;
      TextView tvPlayerRank = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerRank == null) {
        break missingId;
      }

      id = R.id.tv_player_winnings;
      TextView tvPlayerWinnings = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerWinnings == null) {
        break missingId;
      }

      // Both casts of rootView give the same reference, which is passed twice so that each field
      // gets it.
      return new ItemFullResultPlayerBinding((LinearLayout) rootView, playerRowBackground,
          tvPlayerKills, tvPlayerName, tvPlayerRank, tvPlayerWinnings);
    }
    // Only reached through a break, with id still holding the failed lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
