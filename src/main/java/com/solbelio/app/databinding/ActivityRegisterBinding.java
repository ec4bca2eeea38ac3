/*
 * Wraps the activity_register layout, whose root is a ScrollView holding eight text fields, a
 * privacy-policy checkbox and two buttons. inflate builds the tree and hands the root to bind.
 * bind looks up all eleven children by id, and only when every one exists does it build the
 * binding; otherwise it throws naming the first id not found. A binding therefore never holds a
 * null view.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;

/**
 * {@link ViewBinding} class for the layout {@code activity_register.xml}.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Typed as ScrollView, and getRoot returns that type, so callers can use ScrollView methods
   * without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button alreadyHaveAccountButton;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText fullName;

  @NonNull
  public final EditText inGameName;

  @NonNull
  public final EditText inGameUid;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final EditText password;

  /**
   * A CheckBox field, so callers read its checked state from the binding directly.
   */
  @NonNull
  public final CheckBox privacyPolicyCheckbox;

  @NonNull
  public final EditText referCode;

  @NonNull
  public final Button signUpButton;

  /**
   * Private, so a binding only comes from bind, after all eleven lookups have succeeded.
   */
  private ActivityRegisterBinding(@NonNull ScrollView rootView,
      @NonNull Button alreadyHaveAccountButton, @NonNull EditText confirmPassword,
      @NonNull EditText fullName, @NonNull EditText inGameName, @NonNull EditText inGameUid,
      @NonNull EditText mobileNumber, @NonNull EditText password,
      @NonNull CheckBox privacyPolicyCheckbox, @NonNull EditText referCode,
      @NonNull Button signUpButton) {
    this.rootView = rootView;
    this.alreadyHaveAccountButton = alreadyHaveAccountButton;
    this.confirmPassword = confirmPassword;
    this.fullName = fullName;
    this.inGameName = inGameName;
    this.inGameUid = inGameUid;
    this.mobileNumber = mobileNumber;
    this.password = password;
    this.privacyPolicyCheckbox = privacyPolicyCheckbox;
    this.referCode = referCode;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it does not attach; attaching happens below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in field order. Each null breaks out with id left on that view's id, so
    // later lookups and the constructor are skipped.
    missingId: {
      id = R.id.already_have_account_button;
      Button alreadyHaveAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveAccountButton == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.full_name;
      EditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.in_game_name;
      EditText inGameName = ViewBindings.findChildViewById(rootView, id);
      if (inGameName == null) {
        break missingId;
      }

      id = R.id.in_game_uid;
      EditText inGameUid = ViewBindings.findChildViewById(rootView, id);
      if (inGameUid == null) {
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

      id = R.id.privacy_policy_checkbox;
      CheckBox privacyPolicyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyCheckbox == null) {
        break missingId;
      }

      id = R.id.refer_code;
      EditText referCode = ViewBindings.findChildViewById(rootView, id);
      if (referCode == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // Unlike the other bindings here the root is cast to ScrollView, so a layout with any other
      // root type throws ClassCastException.
      return new ActivityRegisterBinding((ScrollView) rootView, alreadyHaveAccountButton,
          confirmPassword, fullName, inGameName, inGameUid, mobileNumber, password,
          privacyPolicyCheckbox, referCode, signUpButton);
    }
    // With the refer-code field absent, id holds R.id.refer_code and the message ends in
    // "com.solbelio.app:id/refer_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
