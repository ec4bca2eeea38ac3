/*
 * Wraps the activity_match_info layout: a banner image, a loading indicator, a participants list,
 * an empty-list text, a rules text and a toolbar. inflate builds the tree from the layout and
 * passes the root to bind. bind checks that all six children exist by id before building the
 * binding, so callers never see a null field.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;

/**
 * {@link ViewBinding} class for the layout {@code activity_match_info.xml}.
 */
public final class ActivityMatchInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMatchBannerDetail;

  /**
   * The spinner, the participants list and the no-participants text are separate views; this class
   * sets none of their visibility, so switching between them is left to the caller.
   */
  @NonNull
  public final ProgressBar pbLoadingParticipants;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMatchRules;

  @NonNull
  public final TextView tvNoParticipants;

  private ActivityMatchInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMatchBannerDetail, @NonNull ProgressBar pbLoadingParticipants,
      @NonNull RecyclerView rvParticipants, @NonNull Toolbar toolbar,
      @NonNull TextView tvMatchRules, @NonNull TextView tvNoParticipants) {
    this.rootView = rootView;
    this.ivMatchBannerDetail = ivMatchBannerDetail;
    this.pbLoadingParticipants = pbLoadingParticipants;
    this.rvParticipants = rvParticipants;
    this.toolbar = toolbar;
    this.tvMatchRules = tvMatchRules;
    this.tvNoParticipants = tvNoParticipants;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, leaving the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the flag is applied by the explicit addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_match_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single error exit: each missing view breaks out with id set to its
    // id, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.iv_match_banner_detail;
      ImageView ivMatchBannerDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchBannerDetail == null) {
        break missingId;
      }

      id = R.id.pb_loading_participants;
      ProgressBar pbLoadingParticipants = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingParticipants == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_match_rules;
      TextView tvMatchRules = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchRules == null) {
        break missingId;
      }

      id = R.id.tv_no_participants;
      TextView tvNoParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvNoParticipants == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException.
      return new ActivityMatchInfoBinding((LinearLayout) rootView, ivMatchBannerDetail,
          pbLoadingParticipants, rvParticipants, toolbar, tvMatchRules, tvNoParticipants);
    }
    // For example, a missing rules text leaves id at R.id.tv_match_rules, and the exception reads
    // "Missing required view with ID: com.solbelio.app:id/tv_match_rules".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
