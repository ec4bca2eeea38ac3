/*
 * Gives typed access to the dialog_slot_selection layout: a title, an info text, an error text, a
 * progress bar, a RecyclerView and a submit button under a LinearLayout root. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves the six views by ID and
 * either returns a complete binding or throws on the first one missing. The binding holds only
 * references to the views, not their state.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class DialogSlotSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmitJoining;

  @NonNull
  public final ProgressBar pbLoadingSlots;

  /**
   * The view found under rv_slots is assigned as a RecyclerView in bind, so it must be that class
   * or a subclass. A view of another class throws ClassCastException at that assignment instead of
   * counting as missing.
   */
  @NonNull
  public final RecyclerView rvSlots;

  @NonNull
  public final TextView tvAvailableSlotsInfo;

  @NonNull
  public final TextView tvSlotDialogTitle;

  @NonNull
  public final TextView tvSlotErrorMessage;

  private DialogSlotSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmitJoining, @NonNull ProgressBar pbLoadingSlots,
      @NonNull RecyclerView rvSlots, @NonNull TextView tvAvailableSlotsInfo,
      @NonNull TextView tvSlotDialogTitle, @NonNull TextView tvSlotErrorMessage) {
    this.rootView = rootView;
    this.btnSubmitJoining = btnSubmitJoining;
    this.pbLoadingSlots = pbLoadingSlots;
    this.rvSlots = rvSlots;
    this.tvAvailableSlotsInfo = tvAvailableSlotsInfo;
    this.tvSlotDialogTitle = tvSlotDialogTitle;
    this.tvSlotErrorMessage = tvSlotErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlotSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlotSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the layout's root rather than parent; parent, when
    // present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_slot_selection, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlotSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each view is looked up under the root; a miss breaks out before the constructor runs.
    missingId: {
      id = R.id.btn_submit_joining;
      MaterialButton btnSubmitJoining = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitJoining == null) {
        break missingId;
      }

      id = R.id.pb_loading_slots;
      ProgressBar pbLoadingSlots = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingSlots == null) {
        break missingId;
      }

      id = R.id.rv_slots;
      RecyclerView rvSlots = ViewBindings.findChildViewById(rootView, id);
      if (rvSlots == null) {
        break missingId;
      }

      id = R.id.tv_available_slots_info;
      TextView tvAvailableSlotsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableSlotsInfo == null) {
        break missingId;
      }

      id = R.id.tv_slot_dialog_title;
      TextView tvSlotDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_slot_error_message;
      TextView tvSlotErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotErrorMessage == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException otherwise.
      return new DialogSlotSelectionBinding((LinearLayout) rootView, btnSubmitJoining, pbLoadingSlots,
          rvSlots, tvAvailableSlotsInfo, tvSlotDialogTitle, tvSlotErrorMessage);
    }
    // If the progress bar is absent, the break happens at the second lookup, id holds
    // R.id.pb_loading_slots, and the message reports that entry; the other four views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
