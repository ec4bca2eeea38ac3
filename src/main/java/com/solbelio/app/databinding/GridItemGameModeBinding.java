/*
 * Binds grid_item_game_mode, a MaterialCardView that holds an ImageView and a TextView, with a new
 * binding for each inflate call. inflate creates the card, bind finds the image and then the title
 * by id, and the private constructor stores them with the card as root.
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
import com.google.android.material.card.MaterialCardView;

public final class GridItemGameModeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView gameModeImage;

  @NonNull
  public final TextView gameModeTitle;

  private GridItemGameModeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView gameModeImage, @NonNull TextView gameModeTitle) {
    this.rootView = rootView;
    this.gameModeImage = gameModeImage;
    this.gameModeTitle = gameModeTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card itself, typed as MaterialCardView so card-specific calls need no cast.
    return rootView;
  }

  @NonNull
  public static GridItemGameModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemGameModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the card's layout_ width and height be applied; the card is attached
    // only if attachToParent asks for it.
    View root = inflater.inflate(R.layout.grid_item_game_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemGameModeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    // There are two lookups, image first; if both children are missing, the exception names
    // game_mode_image.
    missingId: {
      id = R.id.game_mode_image;
      ImageView gameModeImage = ViewBindings.findChildViewById(rootView, id);
      if (gameModeImage == null) {
        break missingId;
      }

      id = R.id.game_mode_title;
      TextView gameModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameModeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root type throws
      // ClassCastException.
      return new GridItemGameModeBinding((MaterialCardView) rootView, gameModeImage,
          gameModeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
