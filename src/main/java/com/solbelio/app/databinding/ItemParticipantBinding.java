/*
 * Builds or wraps the item_participant view tree and holds its card root and two text views as
 * typed fields. Both inflate overloads funnel into bind, which is the one place that looks up the
 * child views and checks that they exist; bind can also be called on a tree inflated elsewhere.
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

public final class ItemParticipantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvParticipantIgn;

  @NonNull
  public final TextView tvSlotNumberParticipant;

  private ItemParticipantBinding(@NonNull MaterialCardView rootView,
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
  public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can give the root layout params. Attaching happens
    // in the next step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParticipantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_participant_ign;
      // findChildViewById searches the descendants of rootView, so the view with this id must sit
      // inside the card, not be the card itself.
      TextView tvParticipantIgn = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantIgn == null) {
        break missingId;
      }

      id = R.id.tv_slot_number_participant;
      TextView tvSlotNumberParticipant = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotNumberParticipant == null) {
        break missingId;
      }

      return new ItemParticipantBinding((MaterialCardView) rootView, tvParticipantIgn,
          tvSlotNumberParticipant);
    }
    // For example, if only tv_slot_number_participant is absent, id still holds that id here, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
