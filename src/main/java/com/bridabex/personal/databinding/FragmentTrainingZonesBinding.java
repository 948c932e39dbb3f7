/*
 * Binds the views of the fragment_training_zones layout to typed final fields, so callers can
 * reach each view without looking it up again. Instances come from inflate, which inflates the
 * layout, optionally attaches it to a parent and then calls bind, or from calling bind directly on
 * a root that is already inflated. bind looks up each required id under the root in a fixed order
 * and stops at the first one it cannot find, throwing a NullPointerException that names it. Only
 * when every lookup succeeds does it call the private constructor. The root must be a
 * ConstraintLayout, and it also serves as trainingZonesRoot.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bridabex.personal.R;
import com.bridabex.personal.ui.zones.CircularProgress;
import com.bridabex.personal.ui.zones.VerticalProgressBar;

/**
 * Holds one reference per required view id. The constructor sets each one once and nothing
 * reassigns it, so a binding keeps pointing at the views it was built from.
 */
public final class FragmentTrainingZonesBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id functional_state_cardiac. Like every public field, it is non-null because bind
   * reaches the constructor only after every lookup has returned a view.
   */
  @NonNull
  public final CircularProgress functionalStateCardiac;

  @NonNull
  public final TextView functionalStateCardiacNotMeasured;

  @NonNull
  public final TextView functionalStateCardiacTitle;

  /**
   * Has the same view type as functionalStateCardiac, so swapping the two in bind or in the
   * constructor call would still compile but would bind the wrong views.
   */
  @NonNull
  public final CircularProgress functionalStateCns;

  @NonNull
  public final TextView functionalStateCnsNotMeasured;

  @NonNull
  public final TextView functionalStateCnsTitle;

  @NonNull
  public final ImageView functionalStateHelpIcon;

  @NonNull
  public final TextView functionalStateTitle;

  @NonNull
  public final ImageView trainingZonesCommentCloseButton;

  @NonNull
  public final ImageView trainingZonesCommentEditButton;

  @NonNull
  public final TextView trainingZonesCommentText;

  @NonNull
  public final TextView trainingZonesCommentTitle;

  /**
   * The three dividers are typed as plain View, so any view class placed under these ids passes
   * the lookup.
   */
  @NonNull
  public final View trainingZonesDivider1;

  @NonNull
  public final View trainingZonesDivider2;

  @NonNull
  public final View trainingZonesDivider3;

  @NonNull
  public final ImageView trainingZonesHeartRateImage;

  @NonNull
  public final ImageView trainingZonesHelpIcon;

  /**
   * findViewById returns a generic type that is cast to VerticalProgressBar on assignment in bind.
   * If a different view class sits under training_zones_progress_bar, bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final VerticalProgressBar trainingZonesProgressBar;

  @NonNull
  public final TextView trainingZonesRestingHeartRateText;

  @NonNull
  public final TextView trainingZonesRestingHeartRateValue;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout trainingZonesRoot;

  @NonNull
  public final TextView trainingZonesTitle;

  /**
   * Zones 1 to 6 each have a Text view and a Value view, with ids training_zones_zone_N_text and
   * training_zones_zone_N_value. All twelve must be present or bind fails.
   */
  @NonNull
  public final TextView trainingZonesZone1Text;

  @NonNull
  public final TextView trainingZonesZone1Value;

  @NonNull
  public final TextView trainingZonesZone2Text;

  @NonNull
  public final TextView trainingZonesZone2Value;

  @NonNull
  public final TextView trainingZonesZone3Text;

  @NonNull
  public final TextView trainingZonesZone3Value;

  @NonNull
  public final TextView trainingZonesZone4Text;

  @NonNull
  public final TextView trainingZonesZone4Value;

  @NonNull
  public final TextView trainingZonesZone5Text;

  @NonNull
  public final TextView trainingZonesZone5Value;

  @NonNull
  public final TextView trainingZonesZone6Text;

  @NonNull
  public final TextView trainingZonesZone6Value;

  private FragmentTrainingZonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgress functionalStateCardiac,
      @NonNull TextView functionalStateCardiacNotMeasured,
      @NonNull TextView functionalStateCardiacTitle, @NonNull CircularProgress functionalStateCns,
      @NonNull TextView functionalStateCnsNotMeasured, @NonNull TextView functionalStateCnsTitle,
      @NonNull ImageView functionalStateHelpIcon, @NonNull TextView functionalStateTitle,
      @NonNull ImageView trainingZonesCommentCloseButton,
      @NonNull ImageView trainingZonesCommentEditButton,
      @NonNull TextView trainingZonesCommentText, @NonNull TextView trainingZonesCommentTitle,
      @NonNull View trainingZonesDivider1, @NonNull View trainingZonesDivider2,
      @NonNull View trainingZonesDivider3, @NonNull ImageView trainingZonesHeartRateImage,
      @NonNull ImageView trainingZonesHelpIcon,
      @NonNull VerticalProgressBar trainingZonesProgressBar,
      @NonNull TextView trainingZonesRestingHeartRateText,
      @NonNull TextView trainingZonesRestingHeartRateValue,
      @NonNull ConstraintLayout trainingZonesRoot, @NonNull TextView trainingZonesTitle,
      @NonNull TextView trainingZonesZone1Text, @NonNull TextView trainingZonesZone1Value,
      @NonNull TextView trainingZonesZone2Text, @NonNull TextView trainingZonesZone2Value,
      @NonNull TextView trainingZonesZone3Text, @NonNull TextView trainingZonesZone3Value,
      @NonNull TextView trainingZonesZone4Text, @NonNull TextView trainingZonesZone4Value,
      @NonNull TextView trainingZonesZone5Text, @NonNull TextView trainingZonesZone5Value,
      @NonNull TextView trainingZonesZone6Text, @NonNull TextView trainingZonesZone6Value) {
    this.rootView = rootView;
    this.functionalStateCardiac = functionalStateCardiac;
    this.functionalStateCardiacNotMeasured = functionalStateCardiacNotMeasured;
    this.functionalStateCardiacTitle = functionalStateCardiacTitle;
    this.functionalStateCns = functionalStateCns;
    this.functionalStateCnsNotMeasured = functionalStateCnsNotMeasured;
    this.functionalStateCnsTitle = functionalStateCnsTitle;
    this.functionalStateHelpIcon = functionalStateHelpIcon;
    this.functionalStateTitle = functionalStateTitle;
    this.trainingZonesCommentCloseButton = trainingZonesCommentCloseButton;
    this.trainingZonesCommentEditButton = trainingZonesCommentEditButton;
    this.trainingZonesCommentText = trainingZonesCommentText;
    this.trainingZonesCommentTitle = trainingZonesCommentTitle;
    this.trainingZonesDivider1 = trainingZonesDivider1;
    this.trainingZonesDivider2 = trainingZonesDivider2;
    this.trainingZonesDivider3 = trainingZonesDivider3;
    this.trainingZonesHeartRateImage = trainingZonesHeartRateImage;
    this.trainingZonesHelpIcon = trainingZonesHelpIcon;
    this.trainingZonesProgressBar = trainingZonesProgressBar;
    this.trainingZonesRestingHeartRateText = trainingZonesRestingHeartRateText;
    this.trainingZonesRestingHeartRateValue = trainingZonesRestingHeartRateValue;
    this.trainingZonesRoot = trainingZonesRoot;
    this.trainingZonesTitle = trainingZonesTitle;
    this.trainingZonesZone1Text = trainingZonesZone1Text;
    this.trainingZonesZone1Value = trainingZonesZone1Value;
    this.trainingZonesZone2Text = trainingZonesZone2Text;
    this.trainingZonesZone2Value = trainingZonesZone2Value;
    this.trainingZonesZone3Text = trainingZonesZone3Text;
    this.trainingZonesZone3Value = trainingZonesZone3Value;
    this.trainingZonesZone4Text = trainingZonesZone4Text;
    this.trainingZonesZone4Value = trainingZonesZone4Value;
    this.trainingZonesZone5Text = trainingZonesZone5Text;
    this.trainingZonesZone5Value = trainingZonesZone5Value;
    this.trainingZonesZone6Text = trainingZonesZone6Text;
    this.trainingZonesZone6Value = trainingZonesZone6Value;
  }

  /**
   * Implements ViewBinding. It returns the exact view given to bind, typed as ConstraintLayout
   * rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is attached to nothing. With no parent,
   * LayoutInflater has nothing to build layout params for the root from.
   */
  @NonNull
  public static FragmentTrainingZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then delegates to bind, so a layout missing any required id fails here
   * with the same NullPointerException that bind throws.
   */
  @NonNull
  public static FragmentTrainingZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching is requested. The parent, when
    // given, is still used to create the root's layout params, and inflate then returns the root
    // itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_training_zones, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the newly inflated root. A root that is not a ConstraintLayout fails there with
    // ClassCastException.
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingZonesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw below, while id
    // still holds the id that was not found. For example, if training_zones_divider2 is absent,
    // the block exits at that check and the lookups after it never run.
    missingId: {
      id = R.id.functional_state_cardiac;
      // findViewById searches the root and its descendants, so a view with this id anywhere in the
      // inflated hierarchy satisfies the check.
      CircularProgress functionalStateCardiac = rootView.findViewById(id);
      if (functionalStateCardiac == null) {
        break missingId;
      }

      id = R.id.functional_state_cardiac_not_measured;
      TextView functionalStateCardiacNotMeasured = rootView.findViewById(id);
      if (functionalStateCardiacNotMeasured == null) {
        break missingId;
      }

      id = R.id.functional_state_cardiac_title;
      TextView functionalStateCardiacTitle = rootView.findViewById(id);
      if (functionalStateCardiacTitle == null) {
        break missingId;
      }

      id = R.id.functional_state_cns;
      CircularProgress functionalStateCns = rootView.findViewById(id);
      if (functionalStateCns == null) {
        break missingId;
      }

      id = R.id.functional_state_cns_not_measured;
      TextView functionalStateCnsNotMeasured = rootView.findViewById(id);
      if (functionalStateCnsNotMeasured == null) {
        break missingId;
      }

      id = R.id.functional_state_cns_title;
      TextView functionalStateCnsTitle = rootView.findViewById(id);
      if (functionalStateCnsTitle == null) {
        break missingId;
      }

      id = R.id.functional_state_help_icon;
      ImageView functionalStateHelpIcon = rootView.findViewById(id);
      if (functionalStateHelpIcon == null) {
        break missingId;
      }

      id = R.id.functional_state_title;
      TextView functionalStateTitle = rootView.findViewById(id);
      if (functionalStateTitle == null) {
        break missingId;
      }

      id = R.id.training_zones_comment_close_button;
      ImageView trainingZonesCommentCloseButton = rootView.findViewById(id);
      if (trainingZonesCommentCloseButton == null) {
        break missingId;
      }

      id = R.id.training_zones_comment_edit_button;
      ImageView trainingZonesCommentEditButton = rootView.findViewById(id);
      if (trainingZonesCommentEditButton == null) {
        break missingId;
      }

      id = R.id.training_zones_comment_text;
      TextView trainingZonesCommentText = rootView.findViewById(id);
      if (trainingZonesCommentText == null) {
        break missingId;
      }

      id = R.id.training_zones_comment_title;
      TextView trainingZonesCommentTitle = rootView.findViewById(id);
      if (trainingZonesCommentTitle == null) {
        break missingId;
      }

      id = R.id.training_zones_divider1;
      View trainingZonesDivider1 = rootView.findViewById(id);
      if (trainingZonesDivider1 == null) {
        break missingId;
      }

      id = R.id.training_zones_divider2;
      View trainingZonesDivider2 = rootView.findViewById(id);
      if (trainingZonesDivider2 == null) {
        break missingId;
      }

      id = R.id.training_zones_divider3;
      View trainingZonesDivider3 = rootView.findViewById(id);
      if (trainingZonesDivider3 == null) {
        break missingId;
      }

      id = R.id.training_zones_heart_rate_image;
      ImageView trainingZonesHeartRateImage = rootView.findViewById(id);
      if (trainingZonesHeartRateImage == null) {
        break missingId;
      }

      id = R.id.training_zones_help_icon;
      ImageView trainingZonesHelpIcon = rootView.findViewById(id);
      if (trainingZonesHelpIcon == null) {
        break missingId;
      }

      id = R.id.training_zones_progress_bar;
      VerticalProgressBar trainingZonesProgressBar = rootView.findViewById(id);
      if (trainingZonesProgressBar == null) {
        break missingId;
      }

      id = R.id.training_zones_resting_heart_rate_text;
      TextView trainingZonesRestingHeartRateText = rootView.findViewById(id);
      if (trainingZonesRestingHeartRateText == null) {
        break missingId;
      }

      id = R.id.training_zones_resting_heart_rate_value;
      TextView trainingZonesRestingHeartRateValue = rootView.findViewById(id);
      if (trainingZonesRestingHeartRateValue == null) {
        break missingId;
      }

      // The cast runs only after the lookups above have succeeded. A root of another type
      // therefore fails here with ClassCastException, unless an earlier lookup has already broken
      // out with a missing id.
      ConstraintLayout trainingZonesRoot = (ConstraintLayout) rootView;

      id = R.id.training_zones_title;
      TextView trainingZonesTitle = rootView.findViewById(id);
      if (trainingZonesTitle == null) {
        break missingId;
      }

      id = R.id.training_zones_zone_1_text;
      TextView trainingZonesZone1Text = rootView.findViewById(id);
      if (trainingZonesZone1Text == null) {
        break missingId;
      }

      id = R.id.training_zones_zone_1_value;
      TextView trainingZonesZone1Value = rootView.findViewById(id);
      if (trainingZonesZone1Value == null) {
        break missingId;
      }

      id = R.id.training_zones_zone_2_text;
      TextView trainingZonesZone2Text = rootView.findViewById(id);
      if (trainingZonesZone2Text == null) {
        break missingId;
      }

      id = R.id.training_zones_zone_2_value;
      TextView trainingZonesZone2Value = rootView.findViewById(id);
      if (trainingZonesZone2Value == null) {
        break missingId;
      }

      id = R.id.training_zones_zone_3_text;
      TextView trainingZonesZone3Text = rootView.findViewById(id);
      if (trainingZonesZone3Text == null) {
        break missingId;
      }

      id = R.id.training_zones_zone_3_value;
      TextView trainingZonesZone3Value = rootView.findViewById(id);
      if (trainingZonesZone3Value == null) {
        break missingId;
      }

      id = R.id.training_zones_zone_4_text;
      TextView trainingZonesZone4Text = rootView.findViewById(id);
      if (trainingZonesZone4Text == null) {
        break missingId;
      }

      id = R.id.training_zones_zone_4_value;
      TextView trainingZonesZone4Value = rootView.findViewById(id);
      if (trainingZonesZone4Value == null) {
        break missingId;
      }

      id = R.id.training_zones_zone_5_text;
      TextView trainingZonesZone5Text = rootView.findViewById(id);
      if (trainingZonesZone5Text == null) {
        break missingId;
      }

      id = R.id.training_zones_zone_5_value;
      TextView trainingZonesZone5Value = rootView.findViewById(id);
      if (trainingZonesZone5Value == null) {
        break missingId;
      }

      id = R.id.training_zones_zone_6_text;
      TextView trainingZonesZone6Text = rootView.findViewById(id);
      if (trainingZonesZone6Text == null) {
        break missingId;
      }

      id = R.id.training_zones_zone_6_value;
      TextView trainingZonesZone6Value = rootView.findViewById(id);
      if (trainingZonesZone6Value == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Most are TextView, so
      // moving one compiles cleanly but puts a view into the wrong field. For example,
      // trainingZonesZone1Text and trainingZonesZone1Value swapped would show each other's
      // content.
      return new FragmentTrainingZonesBinding((ConstraintLayout) rootView, functionalStateCardiac,
          functionalStateCardiacNotMeasured, functionalStateCardiacTitle, functionalStateCns,
          functionalStateCnsNotMeasured, functionalStateCnsTitle, functionalStateHelpIcon,
          functionalStateTitle, trainingZonesCommentCloseButton, trainingZonesCommentEditButton,
          trainingZonesCommentText, trainingZonesCommentTitle, trainingZonesDivider1,
          trainingZonesDivider2, trainingZonesDivider3, trainingZonesHeartRateImage,
          trainingZonesHelpIcon, trainingZonesProgressBar, trainingZonesRestingHeartRateText,
          trainingZonesRestingHeartRateValue, trainingZonesRoot, trainingZonesTitle,
          trainingZonesZone1Text, trainingZonesZone1Value, trainingZonesZone2Text,
          trainingZonesZone2Value, trainingZonesZone3Text, trainingZonesZone3Value,
          trainingZonesZone4Text, trainingZonesZone4Value, trainingZonesZone5Text,
          trainingZonesZone5Value, trainingZonesZone6Text, trainingZonesZone6Value);
    }
    // The message gives the full resource name of the first missing view, for example
    // "com.bridabex.personal:id/training_zones_title", so the faulty layout entry can be found
    // without decoding an integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so id is always the first required id that is missing, never
    // one that was found. Only one missing view is reported per call, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
