/*
 * Wraps the fragment_leaderboard layout: a FrameLayout root holding a RecyclerView, a progress bar
 * and an empty-state text. inflate builds the tree and hands its root to bind. bind finds the
 * three children by id and throws with the first missing id's name if any is absent.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;

/**
 * {@link ViewBinding} class for the layout {@code fragment_leaderboard.xml}.
 */
public final class FragmentLeaderboardBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout, and bind finds the three child fields inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView leaderboardRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEmpty;

  private FragmentLeaderboardBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView leaderboardRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.leaderboardRecyclerView = leaderboardRecyclerView;
    this.progressBar = progressBar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; the optional addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run in order. A null breaks out of the labeled block with id still set to that
    // view's id, skipping the constructor.
    missingId: {
      id = R.id.leaderboard_recycler_view;
      RecyclerView leaderboardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, otherwise ClassCastException.
      return new FragmentLeaderboardBinding((FrameLayout) rootView, leaderboardRecyclerView,
          progressBar, tvEmpty);
    }
    // A missing empty-state text gives "Missing required view with ID:
    // com.solbelio.app:id/tv_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
