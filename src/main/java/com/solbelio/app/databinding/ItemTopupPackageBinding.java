/*
 * Wraps the top-up package card layout so callers reach its buy button, its animation view and
 * four text views through typed fields instead of id lookups. Either inflate overload builds the
 * view tree from item_topup_package and hands it to bind. bind can also take a view inflated
 * elsewhere, and it finds each required child by id before building the binding. The binding keeps
 * only the references it was given, each set once in the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * {@link ViewBinding} class for the layout {@code item_topup_package.xml}.
 */
public final class ItemTopupPackageBinding implements ViewBinding {
  /**
   * The same object bind received, cast to MaterialCardView, so binding a view whose root is
   * another type throws ClassCastException before any field is set.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final LottieAnimationView ivItemImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiamondAmount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSoldOut;

  /**
   * Private, so instances come only from bind after all six children were found, which keeps every
   * public field non-null.
   */
  private ItemTopupPackageBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuy, @NonNull LottieAnimationView ivItemImage,
      @NonNull TextView tvDescription, @NonNull TextView tvDiamondAmount,
      @NonNull TextView tvPrice, @NonNull TextView tvSoldOut) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivItemImage = ivItemImage;
    this.tvDescription = tvDescription;
    this.tvDiamondAmount = tvDiamondAmount;
    this.tvPrice = tvPrice;
    this.tvSoldOut = tvSoldOut;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopupPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while not attaching lets the inflater build layout params for the parent's
   * type. addView then does the attaching, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ItemTopupPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topup_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopupPackageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A null lookup breaks out with id still holding that view's id. For example, with btn_buy
    // present and iv_item_image absent, the exception names iv_item_image and the later four
    // lookups never run.
    missingId: {
      id = R.id.btn_buy;
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      LottieAnimationView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_diamond_amount;
      TextView tvDiamondAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondAmount == null) {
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

      return new ItemTopupPackageBinding((MaterialCardView) rootView, btnBuy, ivItemImage,
          tvDescription, tvDiamondAmount, tvPrice, tvSoldOut);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
