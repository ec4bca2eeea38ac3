/*
 * Builds or wraps the item_solo_participant view tree, exposing its card root and two text views.
 * Its children use the same ids as item_participant, but the two layouts are inflated and bound
 * separately. Both inflate overloads delegate to bind, which checks each child in turn and throws
 * on the first one absent.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemSoloParticipantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvParticipantIgn;

  @NonNull
  public final TextView tvSlotNumberParticipant;

  private ItemSoloParticipantBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvParticipantIgn, @NonNull TextView tvSlotNumberParticipant) {
    this.rootView = rootView;
    this.tvParticipantIgn = tvParticipantIgn;
    this.tvSlotNumberParticipant = tvSlotNumberParticipant;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoloParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoloParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_solo_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoloParticipantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_participant_ign;
      // Returns null when no descendant has this id, which sends control out of the labelled block
      // with id still set to it.
      TextView tvParticipantIgn = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantIgn == null) {
        break missingId;
      }

      id = R.id.tv_slot_number_participant;
      TextView tvSlotNumberParticipant = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotNumberParticipant == null) {
        break missingId;
      }

      return new ItemSoloParticipantBinding((MaterialCardView) rootView, tvParticipantIgn,
          tvSlotNumberParticipant);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
