/*
 * Wraps the fragment_windows_of_trainability layout so callers can use typed, non-null references
 * to its views instead of repeated lookups. Either inflate overload builds the hierarchy and
 * passes its root to bind, which resolves each required child by ID in a fixed order. bind then
 * hands every reference to the private constructor, which only stores them. If any lookup fails,
 * no binding is created and a NullPointerException names the first missing ID. The root view is
 * also exposed as windowsOfTrainabilityContainer, so that field and getRoot() return the same
 * ConstraintLayout.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;
import com.bridabex.personal.ui.graph.AssessmentGraphView;
import com.bridabex.personal.ui.trainability.ReadinessMeterView;
import com.bridabex.personal.ui.trainability.WindowsOfTrainabilityView;

public final class FragmentWindowsOfTrainabilityBinding implements ViewBinding {
  /**
   * The top of the bound hierarchy; bind passes this same object as
   * windowsOfTrainabilityContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assessmentTitle;

  @NonNull
  public final MaterialButton buttonMeasure;

  @NonNull
  public final ConstraintLayout mainTopBar;

  @NonNull
  public final MaterialButton noVisibleAssessmentsButtonMeasure;

  @NonNull
  public final ConstraintLayout noVisibleAssessmentsContainer;

  @NonNull
  public final TextView noVisibleAssessmentsMeasurementTitle;

  @NonNull
  public final TextView noVisibleAssessmentsTitle;

  @NonNull
  public final TextView noVisibleAssessmentsVisibilityLimitedDesc;

  @NonNull
  public final TextView noVisibleAssessmentsVisibilityLimitedTitle;

  @NonNull
  public final ReadinessMeterView readinessMeter;

  @NonNull
  public final AssessmentGraphView windowsOfTrainabilityAssessmentGraph;

  /**
   * Never looked up by ID: bind assigns the root view itself here, so this field is always
   * identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout windowsOfTrainabilityContainer;

  @NonNull
  public final TextView windowsOfTrainabilityMeasurementTypeDescription;

  @NonNull
  public final ImageView windowsOfTrainabilityMeasurementTypeIcon;

  @NonNull
  public final ProgressBar windowsOfTrainabilityProgressbar;

  @NonNull
  public final TextView windowsOfTrainabilityTitle;

  @NonNull
  public final WindowsOfTrainabilityView windowsOfTrainabilityWindows;

  @NonNull
  public final ImageView windowsOfTrainabilityWindowsHelpIcon;

  /**
   * Reachable only through bind, which calls it only after every lookup has returned a view, so no
   * field of a constructed binding is ever null.
   */
  private FragmentWindowsOfTrainabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assessmentTitle, @NonNull MaterialButton buttonMeasure,
      @NonNull ConstraintLayout mainTopBar,
      @NonNull MaterialButton noVisibleAssessmentsButtonMeasure,
      @NonNull ConstraintLayout noVisibleAssessmentsContainer,
      @NonNull TextView noVisibleAssessmentsMeasurementTitle,
      @NonNull TextView noVisibleAssessmentsTitle,
      @NonNull TextView noVisibleAssessmentsVisibilityLimitedDesc,
      @NonNull TextView noVisibleAssessmentsVisibilityLimitedTitle,
      @NonNull ReadinessMeterView readinessMeter,
      @NonNull AssessmentGraphView windowsOfTrainabilityAssessmentGraph,
      @NonNull ConstraintLayout windowsOfTrainabilityContainer,
      @NonNull TextView windowsOfTrainabilityMeasurementTypeDescription,
      @NonNull ImageView windowsOfTrainabilityMeasurementTypeIcon,
      @NonNull ProgressBar windowsOfTrainabilityProgressbar,
      @NonNull TextView windowsOfTrainabilityTitle,
      @NonNull WindowsOfTrainabilityView windowsOfTrainabilityWindows,
      @NonNull ImageView windowsOfTrainabilityWindowsHelpIcon) {
    this.rootView = rootView;
    this.assessmentTitle = assessmentTitle;
    this.buttonMeasure = buttonMeasure;
    this.mainTopBar = mainTopBar;
    this.noVisibleAssessmentsButtonMeasure = noVisibleAssessmentsButtonMeasure;
    this.noVisibleAssessmentsContainer = noVisibleAssessmentsContainer;
    this.noVisibleAssessmentsMeasurementTitle = noVisibleAssessmentsMeasurementTitle;
    this.noVisibleAssessmentsTitle = noVisibleAssessmentsTitle;
    this.noVisibleAssessmentsVisibilityLimitedDesc = noVisibleAssessmentsVisibilityLimitedDesc;
    this.noVisibleAssessmentsVisibilityLimitedTitle = noVisibleAssessmentsVisibilityLimitedTitle;
    this.readinessMeter = readinessMeter;
    this.windowsOfTrainabilityAssessmentGraph = windowsOfTrainabilityAssessmentGraph;
    this.windowsOfTrainabilityContainer = windowsOfTrainabilityContainer;
    this.windowsOfTrainabilityMeasurementTypeDescription = windowsOfTrainabilityMeasurementTypeDescription;
    this.windowsOfTrainabilityMeasurementTypeIcon = windowsOfTrainabilityMeasurementTypeIcon;
    this.windowsOfTrainabilityProgressbar = windowsOfTrainabilityProgressbar;
    this.windowsOfTrainabilityTitle = windowsOfTrainabilityTitle;
    this.windowsOfTrainabilityWindows = windowsOfTrainabilityWindows;
    this.windowsOfTrainabilityWindowsHelpIcon = windowsOfTrainabilityWindowsHelpIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached hierarchy with no parent; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentWindowsOfTrainabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWindowsOfTrainabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies LayoutParams and
    // inflate returns the layout's own root rather than the parent. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_windows_of_trainability, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views in declaration order and keeps the ID of the current lookup in id, so a failure
   * reports exactly the view that was not found.
   */
  @NonNull
  public static FragmentWindowsOfTrainabilityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this block before the return and falls through to the throw with id still
    // set. For example, if assessment_title and button_measure are found but main_top_bar is not,
    // id holds R.id.main_top_bar at the break.
    missingId: {
      id = R.id.assessment_title;
      // findViewById searches rootView and all its descendants. A view found under the right ID
      // but of another class fails the cast with a ClassCastException, not the
      // NullPointerException below.
      TextView assessmentTitle = (TextView) rootView.findViewById(id);
      if (assessmentTitle == null) {
        break missingId;
      }

      id = R.id.button_measure;
      MaterialButton buttonMeasure = (MaterialButton) rootView.findViewById(id);
      if (buttonMeasure == null) {
        break missingId;
      }

      id = R.id.main_top_bar;
      ConstraintLayout mainTopBar = (ConstraintLayout) rootView.findViewById(id);
      if (mainTopBar == null) {
        break missingId;
      }

      id = R.id.no_visible_assessments_button_measure;
      MaterialButton noVisibleAssessmentsButtonMeasure = (MaterialButton) rootView.findViewById(id);
      if (noVisibleAssessmentsButtonMeasure == null) {
        break missingId;
      }

      id = R.id.no_visible_assessments_container;
      ConstraintLayout noVisibleAssessmentsContainer = (ConstraintLayout) rootView.findViewById(id);
      if (noVisibleAssessmentsContainer == null) {
        break missingId;
      }

      id = R.id.no_visible_assessments_measurement_title;
      TextView noVisibleAssessmentsMeasurementTitle = (TextView) rootView.findViewById(id);
      if (noVisibleAssessmentsMeasurementTitle == null) {
        break missingId;
      }

      id = R.id.no_visible_assessments_title;
      TextView noVisibleAssessmentsTitle = (TextView) rootView.findViewById(id);
      if (noVisibleAssessmentsTitle == null) {
        break missingId;
      }

      id = R.id.no_visible_assessments_visibility_limited_desc;
      TextView noVisibleAssessmentsVisibilityLimitedDesc = (TextView) rootView.findViewById(id);
      if (noVisibleAssessmentsVisibilityLimitedDesc == null) {
        break missingId;
      }

      id = R.id.no_visible_assessments_visibility_limited_title;
      TextView noVisibleAssessmentsVisibilityLimitedTitle = (TextView) rootView.findViewById(id);
      if (noVisibleAssessmentsVisibilityLimitedTitle == null) {
        break missingId;
      }

      id = R.id.readiness_meter;
      ReadinessMeterView readinessMeter = (ReadinessMeterView) rootView.findViewById(id);
      if (readinessMeter == null) {
        break missingId;
      }

      id = R.id.windows_of_trainability_assessment_graph;
      AssessmentGraphView windowsOfTrainabilityAssessmentGraph = (AssessmentGraphView) rootView.findViewById(id);
      if (windowsOfTrainabilityAssessmentGraph == null) {
        break missingId;
      }

      // No lookup is made, so this step cannot trigger the missing-ID path. A root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout windowsOfTrainabilityContainer = (ConstraintLayout) rootView;

      id = R.id.windows_of_trainability_measurement_type_description;
      TextView windowsOfTrainabilityMeasurementTypeDescription = (TextView) rootView.findViewById(id);
      if (windowsOfTrainabilityMeasurementTypeDescription == null) {
        break missingId;
      }

      id = R.id.windows_of_trainability_measurement_type_icon;
      ImageView windowsOfTrainabilityMeasurementTypeIcon = (ImageView) rootView.findViewById(id);
      if (windowsOfTrainabilityMeasurementTypeIcon == null) {
        break missingId;
      }

      id = R.id.windows_of_trainability_progressbar;
      ProgressBar windowsOfTrainabilityProgressbar = (ProgressBar) rootView.findViewById(id);
      if (windowsOfTrainabilityProgressbar == null) {
        break missingId;
      }

      id = R.id.windows_of_trainability_title;
      TextView windowsOfTrainabilityTitle = (TextView) rootView.findViewById(id);
      if (windowsOfTrainabilityTitle == null) {
        break missingId;
      }

      id = R.id.windows_of_trainability_windows;
      WindowsOfTrainabilityView windowsOfTrainabilityWindows = (WindowsOfTrainabilityView) rootView.findViewById(id);
      if (windowsOfTrainabilityWindows == null) {
        break missingId;
      }

      id = R.id.windows_of_trainability_windows_help_icon;
      ImageView windowsOfTrainabilityWindowsHelpIcon = (ImageView) rootView.findViewById(id);
      if (windowsOfTrainabilityWindowsHelpIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast once more for the rootView
      // parameter.
      return new FragmentWindowsOfTrainabilityBinding((ConstraintLayout) rootView, assessmentTitle,
          buttonMeasure, mainTopBar, noVisibleAssessmentsButtonMeasure,
          noVisibleAssessmentsContainer, noVisibleAssessmentsMeasurementTitle,
          noVisibleAssessmentsTitle, noVisibleAssessmentsVisibilityLimitedDesc,
          noVisibleAssessmentsVisibilityLimitedTitle, readinessMeter,
          windowsOfTrainabilityAssessmentGraph, windowsOfTrainabilityContainer,
          windowsOfTrainabilityMeasurementTypeDescription,
          windowsOfTrainabilityMeasurementTypeIcon, windowsOfTrainabilityProgressbar,
          windowsOfTrainabilityTitle, windowsOfTrainabilityWindows,
          windowsOfTrainabilityWindowsHelpIcon);
    }
    // getResourceName gives the fully qualified "package:type/entry" name, such as one ending in
    // "id/main_top_bar". It throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, which lets a crash point
    // straight at the layout entry that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
