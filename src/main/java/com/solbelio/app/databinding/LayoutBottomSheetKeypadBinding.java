/*
 * Binds the bottom-sheet keypad layout: a LinearLayout root holding ten digit keys, a dot key, a
 * backspace key and a done button. inflate creates the view tree and defers to bind. bind looks up
 * each of the thirteen children by id in a fixed order and passes them to the private constructor.
 * Callers attach listeners to the public fields; the binding adds no behaviour and keeps nothing
 * beyond these references.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * {@link ViewBinding} class for the layout {@code layout_bottom_sheet_keypad.xml}.
 */
public final class LayoutBottomSheetKeypadBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only MaterialButton here; the digit and dot keys are plain TextViews.
   */
  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final TextView key0;

  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final TextView key5;

  @NonNull
  public final TextView key6;

  @NonNull
  public final TextView key7;

  @NonNull
  public final TextView key8;

  @NonNull
  public final TextView key9;

  /**
   * The only key field typed as ImageButton; the eleven other key fields are TextView.
   */
  @NonNull
  public final ImageButton keyBackspace;

  @NonNull
  public final TextView keyDot;

  /**
   * Only bind calls this, and only once all thirteen children are found, so none of the public
   * fields can be null.
   */
  private LayoutBottomSheetKeypadBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull TextView key0, @NonNull TextView key1,
      @NonNull TextView key2, @NonNull TextView key3, @NonNull TextView key4,
      @NonNull TextView key5, @NonNull TextView key6, @NonNull TextView key7,
      @NonNull TextView key8, @NonNull TextView key9, @NonNull ImageButton keyBackspace,
      @NonNull TextView keyDot) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyBackspace = keyBackspace;
    this.keyDot = keyDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not applied
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so layout params suit its type. Attaching happens through addView, so a
    // true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetKeypadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run btnDone first, then key0 to key9, keyBackspace and keyDot. The first null result
    // breaks out with its id, so if key3 and key7 are both missing, only key3 is reported.
    missingId: {
      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.key0;
      TextView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key1;
      TextView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key2;
      TextView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key3;
      TextView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key4;
      TextView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key5;
      TextView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key6;
      TextView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key7;
      TextView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key8;
      TextView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key9;
      TextView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.keyBackspace;
      ImageButton keyBackspace = ViewBindings.findChildViewById(rootView, id);
      if (keyBackspace == null) {
        break missingId;
      }

      id = R.id.keyDot;
      TextView keyDot = ViewBindings.findChildViewById(rootView, id);
      if (keyDot == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child lookup succeeded; a root of another type
      // throws here instead of reporting a missing id.
      return new LayoutBottomSheetKeypadBinding((LinearLayout) rootView, btnDone, key0, key1, key2,
          key3, key4, key5, key6, key7, key8, key9, keyBackspace, keyDot);
    }
    // The message carries the resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
