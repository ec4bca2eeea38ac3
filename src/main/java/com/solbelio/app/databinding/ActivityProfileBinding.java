/*
 * Wraps the profile screen's inflated view tree so that callers reach its child views through
 * typed final fields instead of repeated lookups. Either inflate method builds the tree from
 * R.layout.activity_profile and hands it to bind, which is also the entry point when a tree
 * already exists. bind looks up every required id under the root in the order its blocks are
 * written. It turns each menu row view into its own ProfileMenuItemBinding and only then runs the
 * private constructor. The first id not found stops the lookup and is named in a
 * NullPointerException, so a returned instance has no null field.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds one reference per required view and no other state. Every field is final, so an instance
 * reflects the tree exactly as bind found it.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the very view it was given,
   * so it is the caller's view, not a copy or a lookup result.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Each ProfileMenuItemBinding field wraps the view found under its id, bound a second time by
   * ProfileMenuItemBinding.bind. That row's own children are reached through the nested binding,
   * not through this class.
   */
  @NonNull
  public final ProfileMenuItemBinding layoutAboutUs;

  @NonNull
  public final ProfileMenuItemBinding layoutCustomerSupport;

  @NonNull
  public final ProfileMenuItemBinding layoutEditProfile;

  @NonNull
  public final ProfileMenuItemBinding layoutFaq;

  @NonNull
  public final ProfileMenuItemBinding layoutLogout;

  @NonNull
  public final ProfileMenuItemBinding layoutMyWallet;

  @NonNull
  public final ProfileMenuItemBinding layoutNotifications;

  @NonNull
  public final ProfileMenuItemBinding layoutPrivacyPolicy;

  @NonNull
  public final ProfileMenuItemBinding layoutRateApp;

  @NonNull
  public final ProfileMenuItemBinding layoutReferEarn;

  @NonNull
  public final ProfileMenuItemBinding layoutShareApp;

  @NonNull
  public final ProfileMenuItemBinding layoutTerms;

  /**
   * A plain LinearLayout rather than a nested binding, unlike the layout fields around it. bind
   * stores it as found, with no second bind step.
   */
  @NonNull
  public final LinearLayout layoutUserCoins;

  @NonNull
  public final ProfileMenuItemBinding layoutWebsite;

  @NonNull
  public final ProfileMenuItemBinding layoutYoutube;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView textKillsCount;

  @NonNull
  public final TextView textMatchesCount;

  @NonNull
  public final TextView textUserCoins;

  @NonNull
  public final TextView textUserInitial;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textUserPhone;

  @NonNull
  public final TextView textWinningsCount;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. The arguments are
   * positional and many share a type: 14 are ProfileMenuItemBinding and 7 are TextView. Swapping
   * two of them still compiles but wires a field to the wrong view, so this order must match both
   * the field list and the call at the end of bind.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull BottomNavigationView bottomNavigation,
      @NonNull ProfileMenuItemBinding layoutAboutUs,
      @NonNull ProfileMenuItemBinding layoutCustomerSupport,
      @NonNull ProfileMenuItemBinding layoutEditProfile,
      @NonNull ProfileMenuItemBinding layoutFaq, @NonNull ProfileMenuItemBinding layoutLogout,
      @NonNull ProfileMenuItemBinding layoutMyWallet,
      @NonNull ProfileMenuItemBinding layoutNotifications,
      @NonNull ProfileMenuItemBinding layoutPrivacyPolicy,
      @NonNull ProfileMenuItemBinding layoutRateApp,
      @NonNull ProfileMenuItemBinding layoutReferEarn,
      @NonNull ProfileMenuItemBinding layoutShareApp, @NonNull ProfileMenuItemBinding layoutTerms,
      @NonNull LinearLayout layoutUserCoins, @NonNull ProfileMenuItemBinding layoutWebsite,
      @NonNull ProfileMenuItemBinding layoutYoutube, @NonNull ImageView logoImage,
      @NonNull TextView textKillsCount, @NonNull TextView textMatchesCount,
      @NonNull TextView textUserCoins, @NonNull TextView textUserInitial,
      @NonNull TextView textUserName, @NonNull TextView textUserPhone,
      @NonNull TextView textWinningsCount, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomNavigation = bottomNavigation;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutCustomerSupport = layoutCustomerSupport;
    this.layoutEditProfile = layoutEditProfile;
    this.layoutFaq = layoutFaq;
    this.layoutLogout = layoutLogout;
    this.layoutMyWallet = layoutMyWallet;
    this.layoutNotifications = layoutNotifications;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutRateApp = layoutRateApp;
    this.layoutReferEarn = layoutReferEarn;
    this.layoutShareApp = layoutShareApp;
    this.layoutTerms = layoutTerms;
    this.layoutUserCoins = layoutUserCoins;
    this.layoutWebsite = layoutWebsite;
    this.layoutYoutube = layoutYoutube;
    this.logoImage = logoImage;
    this.textKillsCount = textKillsCount;
    this.textMatchesCount = textMatchesCount;
    this.textUserCoins = textUserCoins;
    this.textUserInitial = textUserInitial;
    this.textUserName = textUserName;
    this.textUserPhone = textUserPhone;
    this.textWinningsCount = textWinningsCount;
    this.topBar = topBar;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers get the
   * root with its layout-specific methods and no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root gets no layout
   * params from a parent container.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. Passing parent
    // still lets the inflater build layout params for the root from that parent's type.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView. On a missing id the exception is therefore thrown
    // with root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any existing tree, not only one from inflate. rootView must be a RelativeLayout,
   * because the last step casts it, and it must contain all 26 ids looked up below.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, skipping the
    // constructor. Leaving the block without returning is only possible through a break.
    missingId: {
      id = R.id.banner_ad_container;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when the
      // id is absent. Its result is cast to the assigned variable's type, so a view of another
      // class under this id fails with ClassCastException rather than the missing-view message.
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.layout_about_us;
      // Looked up as a plain View because the next step wraps it in a nested binding instead of
      // storing it directly.
      View layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }
      // The row is bound only after its null check, so a missing row reports this id. Whatever the
      // row's own children require is left to ProfileMenuItemBinding.bind.
      ProfileMenuItemBinding binding_layoutAboutUs = ProfileMenuItemBinding.bind(layoutAboutUs);

      id = R.id.layout_customer_support;
      View layoutCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerSupport == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutCustomerSupport = ProfileMenuItemBinding.bind(layoutCustomerSupport);

      id = R.id.layout_edit_profile;
      View layoutEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditProfile == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutEditProfile = ProfileMenuItemBinding.bind(layoutEditProfile);

      id = R.id.layout_faq;
      View layoutFaq = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaq == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutFaq = ProfileMenuItemBinding.bind(layoutFaq);

      id = R.id.layout_logout;
      View layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutLogout = ProfileMenuItemBinding.bind(layoutLogout);

      id = R.id.layout_my_wallet;
      View layoutMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyWallet == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutMyWallet = ProfileMenuItemBinding.bind(layoutMyWallet);

      id = R.id.layout_notifications;
      View layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutNotifications = ProfileMenuItemBinding.bind(layoutNotifications);

      id = R.id.layout_privacy_policy;
      View layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutPrivacyPolicy = ProfileMenuItemBinding.bind(layoutPrivacyPolicy);

      id = R.id.layout_rate_app;
      View layoutRateApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateApp == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutRateApp = ProfileMenuItemBinding.bind(layoutRateApp);

      id = R.id.layout_refer_earn;
      View layoutReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferEarn == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutReferEarn = ProfileMenuItemBinding.bind(layoutReferEarn);

      id = R.id.layout_share_app;
      View layoutShareApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareApp == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutShareApp = ProfileMenuItemBinding.bind(layoutShareApp);

      id = R.id.layout_terms;
      View layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutTerms = ProfileMenuItemBinding.bind(layoutTerms);

      id = R.id.layout_user_coins;
      LinearLayout layoutUserCoins = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCoins == null) {
        break missingId;
      }

      id = R.id.layout_website;
      View layoutWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebsite == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutWebsite = ProfileMenuItemBinding.bind(layoutWebsite);

      id = R.id.layout_youtube;
      View layoutYoutube = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutube == null) {
        break missingId;
      }
      ProfileMenuItemBinding binding_layoutYoutube = ProfileMenuItemBinding.bind(layoutYoutube);

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.text_kills_count;
      TextView textKillsCount = ViewBindings.findChildViewById(rootView, id);
      if (textKillsCount == null) {
        break missingId;
      }

      id = R.id.text_matches_count;
      TextView textMatchesCount = ViewBindings.findChildViewById(rootView, id);
      if (textMatchesCount == null) {
        break missingId;
      }

      id = R.id.text_user_coins;
      TextView textUserCoins = ViewBindings.findChildViewById(rootView, id);
      if (textUserCoins == null) {
        break missingId;
      }

      id = R.id.text_user_initial;
      TextView textUserInitial = ViewBindings.findChildViewById(rootView, id);
      if (textUserInitial == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.text_user_phone;
      TextView textUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (textUserPhone == null) {
        break missingId;
      }

      id = R.id.text_winnings_count;
      TextView textWinningsCount = ViewBindings.findChildViewById(rootView, id);
      if (textWinningsCount == null) {
        break missingId;
      }

      // Last lookup. Passing this check means all 26 required views were found.
      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a root of the wrong class surfaces
      // as ClassCastException, not as a missing-view error. The arguments follow the constructor's
      // positional order.
      return new ActivityProfileBinding((RelativeLayout) rootView, bannerAdContainer,
          bottomNavigation, binding_layoutAboutUs, binding_layoutCustomerSupport,
          binding_layoutEditProfile, binding_layoutFaq, binding_layoutLogout, binding_layoutMyWallet,
          binding_layoutNotifications, binding_layoutPrivacyPolicy, binding_layoutRateApp,
          binding_layoutReferEarn, binding_layoutShareApp, binding_layoutTerms, layoutUserCoins,
          binding_layoutWebsite, binding_layoutYoutube, logoImage, textKillsCount, textMatchesCount,
          textUserCoins, textUserInitial, textUserName, textUserPhone, textWinningsCount, topBar);
    }
    // Only reached through a break, with id holding the first id that was not found.
    // getResourceName turns that id into its full name of the form package:id/entry; for example,
    // if text_user_phone were the first one absent, the message would end in id/text_user_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent id, so a layout missing several views reports only the
    // earliest one in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
