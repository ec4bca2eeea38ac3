/*
 * Binds item_membership, a MaterialCardView with a button, an ImageView and five TextViews. bind
 * looks up the seven children by id in a fixed order, from btn_buy to tv_sold_out, and the private
 * constructor stores them only after all seven are found. A missing one makes bind throw with its
 * resource name. Callers get the card from getRoot and each inner view from its public final
 * field.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemMembershipBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Required like every other view, so the layout must contain tv_sold_out or bind throws.
   */
  @NonNull
  public final TextView tvSoldOut;

  /**
   * Private, so the seven view arguments are only supplied by bind after its null checks.
   */
  private ItemMembershipBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuy, @NonNull ImageView ivItemImage,
      @NonNull TextView tvDescription, @NonNull TextView tvDuration, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSoldOut) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivItemImage = ivItemImage;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSoldOut = tvSoldOut;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the card without attaching it, so the value returned is
    // the card and not the parent.
    View root = inflater.inflate(R.layout.item_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    // The checks run btn_buy, then iv_item_image, then the five text ids; a layout missing
    // tv_price and tv_sold_out reports tv_price.
    missingId: {
      id = R.id.btn_buy;
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new ItemMembershipBinding((MaterialCardView) rootView, btnBuy, ivItemImage,
          tvDescription, tvDuration, tvName, tvPrice, tvSoldOut);
    }
    // id cannot be unset here since every break follows an assignment; getResourceName maps it
    // back to a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
