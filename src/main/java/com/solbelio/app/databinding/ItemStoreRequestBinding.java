/*
 * Builds or wraps the item_store_request view tree: a card root with seven text views exposed as
 * public final fields. Each inflate overload builds the tree unattached, optionally adds it to the
 * parent, and hands it to bind, which resolves the seven text views by id in a fixed order. bind
 * returns a binding only when all seven are present and otherwise throws naming the first one
 * missing, so holders of an instance can use every field without null checks.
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

public final class ItemStoreRequestBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFfId;

  @NonNull
  public final TextView tvGarenaCode;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so that instances come only from bind, after every child has been found.
   */
  private ItemStoreRequestBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvCategory, @NonNull TextView tvDate, @NonNull TextView tvFfId,
      @NonNull TextView tvGarenaCode, @NonNull TextView tvItemName, @NonNull TextView tvPrice,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvFfId = tvFfId;
    this.tvGarenaCode = tvGarenaCode;
    this.tvItemName = tvItemName;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the card, and the card is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_ff_id;
      TextView tvFfId = ViewBindings.findChildViewById(rootView, id);
      if (tvFfId == null) {
        break missingId;
      }

      id = R.id.tv_garena_code;
      TextView tvGarenaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGarenaCode == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // tv_price is also an id in item_store_product; findChildViewById only searches below this
      // root, so it finds the copy inside this card.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemStoreRequestBinding((MaterialCardView) rootView, tvCategory, tvDate, tvFfId,
          tvGarenaCode, tvItemName, tvPrice, tvStatus);
    }
    // For example, a card lacking both tv_date and tv_status throws naming tv_date, since that
    // lookup runs second and ends the block first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
