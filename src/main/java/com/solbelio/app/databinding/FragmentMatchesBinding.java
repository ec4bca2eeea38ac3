/*
 * Wraps the fragment_matches layout: a FrameLayout root holding a matches RecyclerView, a progress
 * bar, and an empty view with its text. inflate builds the tree and hands the root to bind. bind
 * requires all four children by id and throws naming the first one it cannot find.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;

/**
 * {@link ViewBinding} class for the layout {@code fragment_matches.xml}.
 */
public final class FragmentMatchesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * emptyView and emptyText are separate fields, so callers can show or hide the LinearLayout and
   * set its text without searching inside it.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView matchesRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentMatchesBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView matchesRecyclerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.matchesRecyclerView = matchesRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchesBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order, and the first null breaks out with id naming that view.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.matches_recycler_view;
      RecyclerView matchesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (matchesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, or bind throws ClassCastException after all
      // lookups succeeded.
      return new FragmentMatchesBinding((FrameLayout) rootView, emptyText, emptyView,
          matchesRecyclerView, progressBar);
    }
    // If the matches list is missing, the message names com.solbelio.app:id/matches_recycler_view,
    // taken from id at the point of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
