/*
 * Builds or wraps the item_slot layout, whose root is itself the single TextView; the binding
 * exposes it both as the root and as tvSlotNumber.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solbelio.app.R;

public final class ItemSlotBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSlotNumber;

  private ItemSlotBinding(@NonNull TextView rootView, @NonNull TextView tvSlotNumber) {
    this.rootView = rootView;
    this.tvSlotNumber = tvSlotNumber;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root is the view, so tvSlotNumber and getRoot return the same
    // object, and a root that is not a TextView throws ClassCastException.
    TextView tvSlotNumber = (TextView) rootView;

    return new ItemSlotBinding((TextView) rootView, tvSlotNumber);
  }
}
