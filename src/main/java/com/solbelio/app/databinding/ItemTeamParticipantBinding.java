/*
 * Builds or wraps the item_team_participant view tree: a card root holding a LinearLayout
 * container and three text views, all public final fields. inflate builds the tree and passes it
 * to bind, which finds each child by id in a fixed order and throws on the first one absent. The
 * container is exposed as a LinearLayout, so callers can add further views into it.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemTeamParticipantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as LinearLayout, so the view with this id in the layout must be a LinearLayout or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutPlayersList;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamNumber;

  @NonNull
  public final TextView tvTotalSlots;

  private ItemTeamParticipantBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout layoutPlayersList, @NonNull TextView tvTeamName,
      @NonNull TextView tvTeamNumber, @NonNull TextView tvTotalSlots) {
    this.rootView = rootView;
    this.layoutPlayersList = layoutPlayersList;
    this.tvTeamName = tvTeamName;
    this.tvTeamNumber = tvTeamNumber;
    this.tvTotalSlots = tvTotalSlots;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the call returns the card itself, which bind then casts. Attaching
    // is a separate addView when requested.
    View root = inflater.inflate(R.layout.item_team_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamParticipantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layout_players_list;
      LinearLayout layoutPlayersList = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayersList == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_number;
      TextView tvTeamNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNumber == null) {
        break missingId;
      }

      id = R.id.tv_total_slots;
      TextView tvTotalSlots = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSlots == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemTeamParticipantBinding((MaterialCardView) rootView, layoutPlayersList,
          tvTeamName, tvTeamNumber, tvTotalSlots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
