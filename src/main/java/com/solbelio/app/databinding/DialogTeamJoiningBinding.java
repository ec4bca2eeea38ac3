/*
 * Gives typed access to the ten views of the dialog_team_joining layout under a CardView root:
 * three text inputs, a submit button, two LinearLayout containers, a progress bar and three text
 * views. The inflate overloads inflate the layout and hand its root to bind. A caller can also
 * give bind an already inflated view. bind resolves every view by ID before the private
 * constructor runs, so a returned binding never holds a null field. Because the fields are final,
 * code that inflates the layout again must call bind again for fresh references.
 */
package com.solbelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogTeamJoiningBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnSubmitTeam;

  @NonNull
  public final TextInputEditText etLeaderIgn;

  @NonNull
  public final TextInputEditText etLeaderUid;

  @NonNull
  public final TextInputEditText etTeamName;

  @NonNull
  public final LinearLayout layoutTeamDetails;

  @NonNull
  public final LinearLayout layoutTeammates;

  @NonNull
  public final ProgressBar pbTeamLoading;

  @NonNull
  public final TextView tvTeamDialogTitle;

  @NonNull
  public final TextView tvTeamError;

  @NonNull
  public final TextView tvTeammatesHeader;

  /**
   * Private, so instances come only from bind, after all ten lookups have returned views.
   */
  private DialogTeamJoiningBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnSubmitTeam, @NonNull TextInputEditText etLeaderIgn,
      @NonNull TextInputEditText etLeaderUid, @NonNull TextInputEditText etTeamName,
      @NonNull LinearLayout layoutTeamDetails, @NonNull LinearLayout layoutTeammates,
      @NonNull ProgressBar pbTeamLoading, @NonNull TextView tvTeamDialogTitle,
      @NonNull TextView tvTeamError, @NonNull TextView tvTeammatesHeader) {
    this.rootView = rootView;
    this.btnSubmitTeam = btnSubmitTeam;
    this.etLeaderIgn = etLeaderIgn;
    this.etLeaderUid = etLeaderUid;
    this.etTeamName = etTeamName;
    this.layoutTeamDetails = layoutTeamDetails;
    this.layoutTeammates = layoutTeammates;
    this.pbTeamLoading = pbTeamLoading;
    this.tvTeamDialogTitle = tvTeamDialogTitle;
    this.tvTeamError = tvTeamError;
    this.tvTeammatesHeader = tvTeammatesHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamJoiningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamJoiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the card at the top of the layout and not
    // parent; parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_team_joining, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamJoiningBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // All ten views must be in the layout, at any depth under the root; one that is absent counts
    // as missing.
    missingId: {
      id = R.id.btn_submit_team;
      MaterialButton btnSubmitTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitTeam == null) {
        break missingId;
      }

      id = R.id.et_leader_ign;
      TextInputEditText etLeaderIgn = ViewBindings.findChildViewById(rootView, id);
      if (etLeaderIgn == null) {
        break missingId;
      }

      id = R.id.et_leader_uid;
      TextInputEditText etLeaderUid = ViewBindings.findChildViewById(rootView, id);
      if (etLeaderUid == null) {
        break missingId;
      }

      id = R.id.et_team_name;
      TextInputEditText etTeamName = ViewBindings.findChildViewById(rootView, id);
      if (etTeamName == null) {
        break missingId;
      }

      // The two containers are assigned as LinearLayout. A view with this ID but of another class
      // throws ClassCastException at the assignment instead of producing the missing-view error.
      id = R.id.layout_team_details;
      LinearLayout layoutTeamDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeamDetails == null) {
        break missingId;
      }

      id = R.id.layout_teammates;
      LinearLayout layoutTeammates = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeammates == null) {
        break missingId;
      }

      id = R.id.pb_team_loading;
      ProgressBar pbTeamLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbTeamLoading == null) {
        break missingId;
      }

      id = R.id.tv_team_dialog_title;
      TextView tvTeamDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_team_error;
      TextView tvTeamError = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamError == null) {
        break missingId;
      }

      id = R.id.tv_teammates_header;
      TextView tvTeammatesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTeammatesHeader == null) {
        break missingId;
      }

      // The cast needs a CardView at the top of the layout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new DialogTeamJoiningBinding((CardView) rootView, btnSubmitTeam, etLeaderIgn,
          etLeaderUid, etTeamName, layoutTeamDetails, layoutTeammates, pbTeamLoading,
          tvTeamDialogTitle, tvTeamError, tvTeammatesHeader);
    }
    // Lookups follow the constructor's argument order, so if et_team_name and tv_team_error are
    // both absent, the break happens at et_team_name and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
