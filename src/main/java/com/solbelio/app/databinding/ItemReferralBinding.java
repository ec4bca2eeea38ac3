/*
 * Builds or wraps the item_referral view tree: a card root with one button and three text views,
 * each exposed as a public final field. inflate creates the tree and delegates to bind. bind
 * resolves the four children by id in a fixed order and either returns a complete instance or
 * throws naming the first child it could not find, so callers never see a partly filled binding.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The fields are final and set once in the private constructor, so a binding always refers to the
 * views of the tree it was bound to.
 */
public final class ItemReferralBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button buttonClaimReward;

  @NonNull
  public final TextView textClaimedStatus;

  @NonNull
  public final TextView textReferredUserName;

  @NonNull
  public final TextView textRewardCoins;

  private ItemReferralBinding(@NonNull MaterialCardView rootView,
      @NonNull Button buttonClaimReward, @NonNull TextView textClaimedStatus,
      @NonNull TextView textReferredUserName, @NonNull TextView textRewardCoins) {
    this.rootView = rootView;
    this.buttonClaimReward = buttonClaimReward;
    this.textClaimedStatus = textClaimedStatus;
    this.textReferredUserName = textReferredUserName;
    this.textRewardCoins = textRewardCoins;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the inflater's
    // return value as the root view itself, which bind needs. Inflating attached would return the
    // parent instead.
    View root = inflater.inflate(R.layout.item_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.button_claim_reward;
      // The type argument is inferred from the variable, so a view with this id that is not a
      // Button fails with ClassCastException rather than returning null.
      Button buttonClaimReward = ViewBindings.findChildViewById(rootView, id);
      if (buttonClaimReward == null) {
        break missingId;
      }

      id = R.id.text_claimed_status;
      TextView textClaimedStatus = ViewBindings.findChildViewById(rootView, id);
      if (textClaimedStatus == null) {
        break missingId;
      }

      id = R.id.text_referred_user_name;
      TextView textReferredUserName = ViewBindings.findChildViewById(rootView, id);
      if (textReferredUserName == null) {
        break missingId;
      }

      id = R.id.text_reward_coins;
      TextView textRewardCoins = ViewBindings.findChildViewById(rootView, id);
      if (textRewardCoins == null) {
        break missingId;
      }

      return new ItemReferralBinding((MaterialCardView) rootView, buttonClaimReward,
          textClaimedStatus, textReferredUserName, textRewardCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
