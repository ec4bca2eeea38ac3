/*
 * Binds item_leaderboard_player, a ConstraintLayout row with two ImageViews and three TextViews.
 * The inflate methods feed bind, which looks up all five children by id and returns a binding
 * through the private constructor only when none is missing; otherwise it throws and names the
 * first gap. Its ids are camelCase, so the R.id names and the field names match exactly.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;

public final class ItemLeaderboardPlayerBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivRankMedal;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvRankNumber;

  @NonNull
  public final TextView tvWinnings;

  private ItemLeaderboardPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoin, @NonNull ImageView ivRankMedal, @NonNull TextView tvPlayerName,
      @NonNull TextView tvRankNumber, @NonNull TextView tvWinnings) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivRankMedal = ivRankMedal;
    this.tvPlayerName = tvPlayerName;
    this.tvRankNumber = tvRankNumber;
    this.tvWinnings = tvWinnings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderboardPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until it gets layout
    // params elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row itself; attachment, if asked for,
    // follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_leaderboard_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardPlayerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    // These ids are camelCase in the layout; renaming one breaks this lookup.
    missingId: {
      // First of five lookups; if ivCoin is missing, the others are never searched.
      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivRankMedal;
      ImageView ivRankMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivRankMedal == null) {
        break missingId;
      }

      id = R.id.tvPlayerName;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tvRankNumber;
      TextView tvRankNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNumber == null) {
        break missingId;
      }

      id = R.id.tvWinnings;
      TextView tvWinnings = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnings == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's root to be one, otherwise it throws
      // ClassCastException.
      return new ItemLeaderboardPlayerBinding((ConstraintLayout) rootView, ivCoin, ivRankMedal,
          tvPlayerName, tvRankNumber, tvWinnings);
    }
    // For a row without tvWinnings, the four earlier lookups pass, id ends as R.id.tvWinnings and
    // its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
