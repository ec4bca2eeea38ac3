/*
 * Builds or wraps the item_slot_checkbox layout, whose root is a lone CheckBox exposed both
 * through getRoot and as cbSlot.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solbelio.app.R;

public final class ItemSlotCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox cbSlot;

  private ItemSlotCheckboxBinding(@NonNull CheckBox rootView, @NonNull CheckBox cbSlot) {
    this.rootView = rootView;
    this.cbSlot = cbSlot;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the CheckBox itself, which bind casts.
    // Attaching here instead would return the parent.
    View root = inflater.inflate(R.layout.item_slot_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotCheckboxBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check a binding with null fields could be
    // built; a null root fails here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cbSlot is the root view itself, not a child; a root of any other type throws
    // ClassCastException.
    CheckBox cbSlot = (CheckBox) rootView;

    return new ItemSlotCheckboxBinding((CheckBox) rootView, cbSlot);
  }
}
