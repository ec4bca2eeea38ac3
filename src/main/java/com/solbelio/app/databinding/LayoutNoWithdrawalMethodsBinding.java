/*
 * Binds a layout with no child fields, so the binding carries only its LinearLayout root. inflate
 * builds the view and bind wraps it directly. bind does no id lookups, so it has no missing-view
 * failure path.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solbelio.app.R;

/**
 * {@link ViewBinding} class for the layout {@code layout_no_withdrawal_methods.xml}.
 */
public final class LayoutNoWithdrawalMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNoWithdrawalMethodsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoWithdrawalMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoWithdrawalMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_no_withdrawal_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoWithdrawalMethodsBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A non-null root of
    // another type passes this check and then fails the LinearLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNoWithdrawalMethodsBinding((LinearLayout) rootView);
  }
}
