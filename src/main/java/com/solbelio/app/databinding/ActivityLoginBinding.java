/*
 * Gives typed access to the views of the activity_login layout: two buttons and the mobile number
 * and password fields. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by id and throws, naming the first id it cannot find, so a
 * binding it returns has every field set.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;

/**
 * {@link ViewBinding} class for the layout {@code activity_login.xml}.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final EditText password;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button createAccountButton,
      @NonNull Button loginButton, @NonNull EditText mobileNumber, @NonNull EditText password) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.loginButton = loginButton;
    this.mobileNumber = mobileNumber;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. When the flag
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing id.
    // Lookups run in field order, so the first absent view is the one reported.
    missingId: {
      id = R.id.create_account_button;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, createAccountButton, loginButton,
          mobileNumber, password);
    }
    // getResourceName returns the full name, so a missing login button gives "Missing required
    // view with ID: com.solbelio.app:id/login_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
