/*
 * Binds the result_match_item card layout to nine typed fields: a logo image, a show-full-result
 * button and seven texts. inflate produces the view tree, attaches it to a parent if asked, then
 * hands it to bind, which fetches each child by id in a fixed order. Construction succeeds only
 * when every lookup succeeds. The first absent id aborts it with a NullPointerException naming
 * that resource. Ids such as entry_fee_text and map_text also appear in the ongoing match binding,
 * but each binding looks them up under its own root.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ResultMatchItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView appLogoImage;

  @NonNull
  public final MaterialButton btnShowFullResult;

  @NonNull
  public final TextView entryFeeText;

  @NonNull
  public final TextView mapText;

  @NonNull
  public final TextView perKillText;

  @NonNull
  public final TextView prizePoolText;

  @NonNull
  public final TextView resultMatchDatetime;

  @NonNull
  public final TextView resultMatchTitle;

  @NonNull
  public final TextView typeText;

  /**
   * Only bind invokes this, once all nine lookups are non-null.
   */
  private ResultMatchItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView appLogoImage, @NonNull MaterialButton btnShowFullResult,
      @NonNull TextView entryFeeText, @NonNull TextView mapText, @NonNull TextView perKillText,
      @NonNull TextView prizePoolText, @NonNull TextView resultMatchDatetime,
      @NonNull TextView resultMatchTitle, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.appLogoImage = appLogoImage;
    this.btnShowFullResult = btnShowFullResult;
    this.entryFeeText = entryFeeText;
    this.mapText = mapText;
    this.perKillText = perKillText;
    this.prizePoolText = prizePoolText;
    this.resultMatchDatetime = resultMatchDatetime;
    this.resultMatchTitle = resultMatchTitle;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Same as a null parent with no attach, so the root gets no layout params from a container.
   */
  @NonNull
  public static ResultMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView follows only when asked, so the root is
   * added once. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ResultMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_match_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, from app_logo_image first to type_text last. A layout lacking only
   * result_match_title passes six lookups and reports that id on the seventh.
   */
  @NonNull
  public static ResultMatchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.app_logo_image;
      ImageView appLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (appLogoImage == null) {
        break missingId;
      }

      id = R.id.btn_show_full_result;
      MaterialButton btnShowFullResult = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFullResult == null) {
        break missingId;
      }

      id = R.id.entry_fee_text;
      TextView entryFeeText = ViewBindings.findChildViewById(rootView, id);
      if (entryFeeText == null) {
        break missingId;
      }

      id = R.id.map_text;
      TextView mapText = ViewBindings.findChildViewById(rootView, id);
      if (mapText == null) {
        break missingId;
      }

      id = R.id.per_kill_text;
      TextView perKillText = ViewBindings.findChildViewById(rootView, id);
      if (perKillText == null) {
        break missingId;
      }

      id = R.id.prize_pool_text;
      TextView prizePoolText = ViewBindings.findChildViewById(rootView, id);
      if (prizePoolText == null) {
        break missingId;
      }

      id = R.id.result_match_datetime;
      TextView resultMatchDatetime = ViewBindings.findChildViewById(rootView, id);
      if (resultMatchDatetime == null) {
        break missingId;
      }

      id = R.id.result_match_title;
      TextView resultMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultMatchTitle == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException even though
      // every lookup passed.
      return new ResultMatchItemBinding((MaterialCardView) rootView, appLogoImage,
          btnShowFullResult, entryFeeText, mapText, perKillText, prizePoolText, resultMatchDatetime,
          resultMatchTitle, typeText);
    }
    // Reached only by break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
