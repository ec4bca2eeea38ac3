/*
 * Builds or wraps the item_prize_entry view tree, a LinearLayout root holding two text views.
 * inflate creates the tree and hands it to bind, which finds both children by id and fails with
 * the first id it cannot find.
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

public final class ItemPrizeEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prizeAmount;

  @NonNull
  public final TextView prizePosition;

  private ItemPrizeEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView prizeAmount,
      @NonNull TextView prizePosition) {
    this.rootView = rootView;
    this.prizeAmount = prizeAmount;
    this.prizePosition = prizePosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrizeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params come only from the layout itself, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrizeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_prize_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrizeEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when both children are missing the error names
      // prize_amount, not prize_position.
      id = R.id.prize_amount;
      TextView prizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (prizeAmount == null) {
        break missingId;
      }

      id = R.id.prize_position;
      TextView prizePosition = ViewBindings.findChildViewById(rootView, id);
      if (prizePosition == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new ItemPrizeEntryBinding((LinearLayout) rootView, prizeAmount, prizePosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
