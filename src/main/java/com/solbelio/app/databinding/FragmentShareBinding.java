/*
 * Binds the fragment_share layout, which has two text inputs and a button under a LinearLayout
 * root, and exposes them as public final fields. Creation runs through inflate, then bind, then
 * the private constructor. bind checks the inputs and the button in a fixed order and throws on
 * the first one it cannot find, so later ones are not searched.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText shareAmountInput;

  @NonNull
  public final EditText shareMobileInput;

  @NonNull
  public final MaterialButton shareNowButton;

  private FragmentShareBinding(@NonNull LinearLayout rootView,
      @NonNull EditText shareAmountInput, @NonNull EditText shareMobileInput,
      @NonNull MaterialButton shareNowButton) {
    this.rootView = rootView;
    this.shareAmountInput = shareAmountInput;
    this.shareMobileInput = shareMobileInput;
    this.shareNowButton = shareNowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the returned root detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    // Adding after inflating, rather than letting the inflater attach, keeps the returned root
    // equal to the inflated layout itself instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.share_amount_input;
      EditText shareAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (shareAmountInput == null) {
        break missingId;
      }

      id = R.id.share_mobile_input;
      EditText shareMobileInput = ViewBindings.findChildViewById(rootView, id);
      if (shareMobileInput == null) {
        break missingId;
      }

      id = R.id.share_now_button;
      MaterialButton shareNowButton = ViewBindings.findChildViewById(rootView, id);
      if (shareNowButton == null) {
        break missingId;
      }

      // The cast runs only on success; a root of any type other than LinearLayout throws
      // ClassCastException here.
      return new FragmentShareBinding((LinearLayout) rootView, shareAmountInput,
          shareMobileInput, shareNowButton);
    }
    // Suppose share_mobile_input is absent: the amount lookup passed, id was then set to the
    // mobile id, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
