/*
 * Gives typed access to the text field and two buttons of the fragment_payment_id layout under a
 * LinearLayout root. Both inflate overloads inflate the layout and hand it to bind, which finds
 * each child by id and only then calls the private constructor, so a binding either has every
 * field set or is never created.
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

public final class FragmentPaymentIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton contactAdminButton;

  @NonNull
  public final EditText paymentIdInput;

  @NonNull
  public final MaterialButton submitPaymentIdButton;

  private FragmentPaymentIdBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton contactAdminButton, @NonNull EditText paymentIdInput,
      @NonNull MaterialButton submitPaymentIdButton) {
    this.rootView = rootView;
    this.contactAdminButton = contactAdminButton;
    this.paymentIdInput = paymentIdInput;
    this.submitPaymentIdButton = submitPaymentIdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentIdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_ attributes against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and a null parent with
    // attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_payment_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentIdBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.contact_admin_button;
      MaterialButton contactAdminButton = ViewBindings.findChildViewById(rootView, id);
      if (contactAdminButton == null) {
        break missingId;
      }

      id = R.id.payment_id_input;
      EditText paymentIdInput = ViewBindings.findChildViewById(rootView, id);
      if (paymentIdInput == null) {
        break missingId;
      }

      id = R.id.submit_payment_id_button;
      MaterialButton submitPaymentIdButton = ViewBindings.findChildViewById(rootView, id);
      if (submitPaymentIdButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast fails if the layout's root is not
      // a LinearLayout.
      return new FragmentPaymentIdBinding((LinearLayout) rootView, contactAdminButton,
          paymentIdInput, submitPaymentIdButton);
    }
    // Only a break lands here, so id holds the first lookup that failed; for example, a missing
    // payment_id_input gives a name like com.solbelio.app:id/payment_id_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
