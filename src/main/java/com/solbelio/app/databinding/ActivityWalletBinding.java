/*
 * Holds typed references to the views of the wallet screen layout so callers reach them as fields
 * instead of searching by id. Either inflate overload builds the view tree from
 * R.layout.activity_wallet and hands its root to bind. bind looks up each required child by id in
 * a fixed order and stops at the first one it cannot find. When every lookup succeeds, bind passes
 * all the views to the private constructor, so every public field is non-null in any instance. The
 * included no-withdrawal-methods block is held as its own binding object rather than as a plain
 * view.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot; bind casts whatever view it
   * receives to ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout buttonRow1;

  @NonNull
  public final LinearLayout buttonRow2;

  @NonNull
  public final MaterialCardView cardDepositBalance;

  @NonNull
  public final MaterialCardView cardExchangeRate;

  @NonNull
  public final MaterialCardView cardWinningBalance;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaterialButton convertButton;

  @NonNull
  public final NestedScrollView convertSection;

  @NonNull
  public final TextView depositBalanceText;

  @NonNull
  public final MaterialButton depositButton;

  @NonNull
  public final RadioGroup depositOptionsGroup;

  @NonNull
  public final NestedScrollView depositSection;

  @NonNull
  public final TextView exchangeRateText;

  @NonNull
  public final MaterialButton historyButton;

  @NonNull
  public final NestedScrollView historySection;

  @NonNull
  public final LinearLayout layoutAddDiamond;

  @NonNull
  public final LinearLayout layoutNoMethodsAvailable;

  /**
   * Holds the object returned by LayoutNoWithdrawalMethodsBinding.bind for the included layout's
   * root, not the root view itself, so the included views are reached through that object.
   */
  @NonNull
  public final LayoutNoWithdrawalMethodsBinding layoutNoWithdrawalMethods;

  @NonNull
  public final LinearLayout layoutPaymentId;

  @NonNull
  public final LinearLayout layoutWithdrawalForm;

  @NonNull
  public final RadioButton radioAddDiamond;

  @NonNull
  public final RadioButton radioPaymentId;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final NestedScrollView shareSection;

  @NonNull
  public final LinearLayout topSection;

  @NonNull
  public final TextView winningBalanceText;

  @NonNull
  public final MaterialButton withdrawButton;

  @NonNull
  public final NestedScrollView withdrawSection;

  /**
   * Private so instances come only from bind, which checks every view for null before calling
   * this; the parameter order must stay in step with the single call in bind, since several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull BottomNavigationView bottomNavigation,
      @NonNull LinearLayout buttonRow1, @NonNull LinearLayout buttonRow2,
      @NonNull MaterialCardView cardDepositBalance, @NonNull MaterialCardView cardExchangeRate,
      @NonNull MaterialCardView cardWinningBalance, @NonNull FrameLayout contentContainer,
      @NonNull MaterialButton convertButton, @NonNull NestedScrollView convertSection,
      @NonNull TextView depositBalanceText, @NonNull MaterialButton depositButton,
      @NonNull RadioGroup depositOptionsGroup, @NonNull NestedScrollView depositSection,
      @NonNull TextView exchangeRateText, @NonNull MaterialButton historyButton,
      @NonNull NestedScrollView historySection, @NonNull LinearLayout layoutAddDiamond,
      @NonNull LinearLayout layoutNoMethodsAvailable,
      @NonNull LayoutNoWithdrawalMethodsBinding layoutNoWithdrawalMethods,
      @NonNull LinearLayout layoutPaymentId, @NonNull LinearLayout layoutWithdrawalForm,
      @NonNull RadioButton radioAddDiamond, @NonNull RadioButton radioPaymentId,
      @NonNull MaterialButton shareButton, @NonNull NestedScrollView shareSection,
      @NonNull LinearLayout topSection, @NonNull TextView winningBalanceText,
      @NonNull MaterialButton withdrawButton, @NonNull NestedScrollView withdrawSection) {
    // Only stores the arguments; no check happens here, so the non-null guarantee of the fields
    // rests entirely on bind.
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomNavigation = bottomNavigation;
    this.buttonRow1 = buttonRow1;
    this.buttonRow2 = buttonRow2;
    this.cardDepositBalance = cardDepositBalance;
    this.cardExchangeRate = cardExchangeRate;
    this.cardWinningBalance = cardWinningBalance;
    this.contentContainer = contentContainer;
    this.convertButton = convertButton;
    this.convertSection = convertSection;
    this.depositBalanceText = depositBalanceText;
    this.depositButton = depositButton;
    this.depositOptionsGroup = depositOptionsGroup;
    this.depositSection = depositSection;
    this.exchangeRateText = exchangeRateText;
    this.historyButton = historyButton;
    this.historySection = historySection;
    this.layoutAddDiamond = layoutAddDiamond;
    this.layoutNoMethodsAvailable = layoutNoMethodsAvailable;
    this.layoutNoWithdrawalMethods = layoutNoWithdrawalMethods;
    this.layoutPaymentId = layoutPaymentId;
    this.layoutWithdrawalForm = layoutWithdrawalForm;
    this.radioAddDiamond = radioAddDiamond;
    this.radioPaymentId = radioPaymentId;
    this.shareButton = shareButton;
    this.shareSection = shareSection;
    this.topSection = topSection;
    this.winningBalanceText = winningBalanceText;
    this.withdrawButton = withdrawButton;
    this.withdrawSection = withdrawSection;
  }

  /**
   * Returns the same view that was passed to bind, already cast to ConstraintLayout; this is the
   * view to place in a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching, so the root gets no
   * layout parameters from any container.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then adds the root by hand only when attachToParent is
   * true; in both cases bind runs on the root alone. parent must be non-null when attachToParent
   * is true, because addView is then called on it directly.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it, while false
    // keeps the inflater from attaching, so the addView below is the only attach and happens at
    // most once.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, which is alphabetical by name, so when
   * several views are missing only the first in that order is reported: with both share_button and
   * top_section absent, the message names share_button. The searches look below rootView, so
   * rootView's own id is never matched. Any view tree holding these ids can be bound, not only one
   * made by inflate.
   */
  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block gives a single exit: any failed lookup breaks out to the throw below, and
    // only a run in which all lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.button_row_1;
      LinearLayout buttonRow1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow1 == null) {
        break missingId;
      }

      id = R.id.button_row_2;
      LinearLayout buttonRow2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow2 == null) {
        break missingId;
      }

      id = R.id.card_deposit_balance;
      MaterialCardView cardDepositBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardDepositBalance == null) {
        break missingId;
      }

      id = R.id.card_exchange_rate;
      MaterialCardView cardExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (cardExchangeRate == null) {
        break missingId;
      }

      id = R.id.card_winning_balance;
      MaterialCardView cardWinningBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardWinningBalance == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.convert_button;
      MaterialButton convertButton = ViewBindings.findChildViewById(rootView, id);
      if (convertButton == null) {
        break missingId;
      }

      id = R.id.convert_section;
      NestedScrollView convertSection = ViewBindings.findChildViewById(rootView, id);
      if (convertSection == null) {
        break missingId;
      }

      id = R.id.deposit_balance_text;
      TextView depositBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (depositBalanceText == null) {
        break missingId;
      }

      id = R.id.deposit_button;
      MaterialButton depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.deposit_options_group;
      RadioGroup depositOptionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (depositOptionsGroup == null) {
        break missingId;
      }

      id = R.id.deposit_section;
      NestedScrollView depositSection = ViewBindings.findChildViewById(rootView, id);
      if (depositSection == null) {
        break missingId;
      }

      id = R.id.exchange_rate_text;
      TextView exchangeRateText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateText == null) {
        break missingId;
      }

      id = R.id.history_button;
      MaterialButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.history_section;
      NestedScrollView historySection = ViewBindings.findChildViewById(rootView, id);
      if (historySection == null) {
        break missingId;
      }

      id = R.id.layout_add_diamond;
      LinearLayout layoutAddDiamond = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddDiamond == null) {
        break missingId;
      }

      id = R.id.layout_no_methods_available;
      LinearLayout layoutNoMethodsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMethodsAvailable == null) {
        break missingId;
      }

      id = R.id.layout_no_withdrawal_methods;
      // Found as a plain View because only the included layout's root is needed here; it is then
      // wrapped by LayoutNoWithdrawalMethodsBinding.bind, and that result, not this view, goes to
      // the constructor.
      View layoutNoWithdrawalMethods = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoWithdrawalMethods == null) {
        break missingId;
      }
      LayoutNoWithdrawalMethodsBinding binding_layoutNoWithdrawalMethods = LayoutNoWithdrawalMethodsBinding.bind(layoutNoWithdrawalMethods);

      id = R.id.layout_payment_id;
      LinearLayout layoutPaymentId = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentId == null) {
        break missingId;
      }

      id = R.id.layout_withdrawal_form;
      LinearLayout layoutWithdrawalForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithdrawalForm == null) {
        break missingId;
      }

      id = R.id.radio_add_diamond;
      RadioButton radioAddDiamond = ViewBindings.findChildViewById(rootView, id);
      if (radioAddDiamond == null) {
        break missingId;
      }

      id = R.id.radio_payment_id;
      RadioButton radioPaymentId = ViewBindings.findChildViewById(rootView, id);
      if (radioPaymentId == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_section;
      NestedScrollView shareSection = ViewBindings.findChildViewById(rootView, id);
      if (shareSection == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.winning_balance_text;
      TextView winningBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (winningBalanceText == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      MaterialButton withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.withdraw_section;
      NestedScrollView withdrawSection = ViewBindings.findChildViewById(rootView, id);
      if (withdrawSection == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a tree rooted in another type fails here
      // with ClassCastException even though every lookup has already passed.
      return new ActivityWalletBinding((ConstraintLayout) rootView, bannerAdContainer,
          bottomNavigation, buttonRow1, buttonRow2, cardDepositBalance, cardExchangeRate,
          cardWinningBalance, contentContainer, convertButton, convertSection, depositBalanceText,
          depositButton, depositOptionsGroup, depositSection, exchangeRateText, historyButton,
          historySection, layoutAddDiamond, layoutNoMethodsAvailable,
          binding_layoutNoWithdrawalMethods, layoutPaymentId, layoutWithdrawalForm, radioAddDiamond,
          radioPaymentId, shareButton, shareSection, topSection, winningBalanceText, withdrawButton,
          withdrawSection);
    }
    // id still holds the last id tried, which is the missing one, so the message names the exact
    // resource, for example "com.solbelio.app:id/share_button".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and its message is the only place the missing id
    // is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
