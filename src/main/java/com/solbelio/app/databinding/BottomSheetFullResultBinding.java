/*
 * Gives typed access to the one list in the full-result bottom sheet layout. inflate builds the
 * tree from R.layout.bottom_sheet_full_result and passes its root to bind. bind finds the
 * RecyclerView by id and throws NullPointerException naming that id when it is absent; otherwise
 * the private constructor stores the root and the list.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;

public final class BottomSheetFullResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in any instance because bind checks it before construction; it may sit at any depth
   * below the root.
   */
  @NonNull
  public final RecyclerView rvFullResultList;

  private BottomSheetFullResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFullResultList) {
    this.rootView = rootView;
    this.rvFullResultList = rvFullResultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFullResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static BottomSheetFullResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_full_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFullResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_full_result_list;
      RecyclerView rvFullResultList = ViewBindings.findChildViewById(rootView, id);
      if (rvFullResultList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or this throws
      // ClassCastException.
      return new BottomSheetFullResultBinding((LinearLayout) rootView, rvFullResultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
