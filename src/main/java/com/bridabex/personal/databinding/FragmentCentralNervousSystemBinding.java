/*
 * Binds the central nervous system layout: a title, an assessment title and graph, a progress bar,
 * and two IndexValueView entries, each with a help-icon ImageView. Either inflate overload builds
 * the tree and passes its root to bind. bind finds all eight views by id before constructing, so
 * every field of a returned binding is non-null. getRoot hands back the same ConstraintLayout that
 * bind received.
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

import com.bridabex.personal.R;
import com.bridabex.personal.ui.common.IndexValueView;
import com.bridabex.personal.ui.graph.AssessmentGraphView;

public final class FragmentCentralNervousSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssessmentGraphView centralNervousSystemAssessmentGraph;

  @NonNull
  public final TextView centralNervousSystemAssessmentTitle;

  /**
   * Each IndexValueView here has its own help icon field right after it. The two pairs are checked
   * independently, so losing just an icon from the layout makes bind throw.
   */
  @NonNull
  public final IndexValueView centralNervousSystemOmegaPotential;

  @NonNull
  public final ImageView centralNervousSystemOmegaPotentialHelpIcon;

  @NonNull
  public final ProgressBar centralNervousSystemProgressbar;

  @NonNull
  public final IndexValueView centralNervousSystemSystemReadiness;

  @NonNull
  public final ImageView centralNervousSystemSystemReadinessHelpIcon;

  @NonNull
  public final TextView centralNervousSystemTitle;

  /**
   * Argument order matches the lookup order in bind. Two IndexValueView and two ImageView
   * parameters share a type each, so a swapped pair would compile and silently bind the wrong
   * views.
   */
  private FragmentCentralNervousSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssessmentGraphView centralNervousSystemAssessmentGraph,
      @NonNull TextView centralNervousSystemAssessmentTitle,
      @NonNull IndexValueView centralNervousSystemOmegaPotential,
      @NonNull ImageView centralNervousSystemOmegaPotentialHelpIcon,
      @NonNull ProgressBar centralNervousSystemProgressbar,
      @NonNull IndexValueView centralNervousSystemSystemReadiness,
      @NonNull ImageView centralNervousSystemSystemReadinessHelpIcon,
      @NonNull TextView centralNervousSystemTitle) {
    this.rootView = rootView;
    this.centralNervousSystemAssessmentGraph = centralNervousSystemAssessmentGraph;
    this.centralNervousSystemAssessmentTitle = centralNervousSystemAssessmentTitle;
    this.centralNervousSystemOmegaPotential = centralNervousSystemOmegaPotential;
    this.centralNervousSystemOmegaPotentialHelpIcon = centralNervousSystemOmegaPotentialHelpIcon;
    this.centralNervousSystemProgressbar = centralNervousSystemProgressbar;
    this.centralNervousSystemSystemReadiness = centralNervousSystemSystemReadiness;
    this.centralNervousSystemSystemReadinessHelpIcon = centralNervousSystemSystemReadinessHelpIcon;
    this.centralNervousSystemTitle = centralNervousSystemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCentralNervousSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes produce no layout params until the
    // root is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCentralNervousSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_central_nervous_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCentralNervousSystemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Lookups run in declaration order and stop at the first gap. If the omega potential view is
    // present but its help icon is missing, id is left at
    // central_nervous_system_omega_potential_help_icon. The progress bar and the views after it
    // are then never searched.
    missingId: {
      id = R.id.central_nervous_system_assessment_graph;
      AssessmentGraphView centralNervousSystemAssessmentGraph = rootView.findViewById(id);
      if (centralNervousSystemAssessmentGraph == null) {
        break missingId;
      }

      id = R.id.central_nervous_system_assessment_title;
      TextView centralNervousSystemAssessmentTitle = rootView.findViewById(id);
      if (centralNervousSystemAssessmentTitle == null) {
        break missingId;
      }

      id = R.id.central_nervous_system_omega_potential;
      IndexValueView centralNervousSystemOmegaPotential = rootView.findViewById(id);
      if (centralNervousSystemOmegaPotential == null) {
        break missingId;
      }

      id = R.id.central_nervous_system_omega_potential_help_icon;
      ImageView centralNervousSystemOmegaPotentialHelpIcon = rootView.findViewById(id);
      if (centralNervousSystemOmegaPotentialHelpIcon == null) {
        break missingId;
      }

      id = R.id.central_nervous_system_progressbar;
      ProgressBar centralNervousSystemProgressbar = rootView.findViewById(id);
      if (centralNervousSystemProgressbar == null) {
        break missingId;
      }

      id = R.id.central_nervous_system_system_readiness;
      IndexValueView centralNervousSystemSystemReadiness = rootView.findViewById(id);
      if (centralNervousSystemSystemReadiness == null) {
        break missingId;
      }

      id = R.id.central_nervous_system_system_readiness_help_icon;
      ImageView centralNervousSystemSystemReadinessHelpIcon = rootView.findViewById(id);
      if (centralNervousSystemSystemReadinessHelpIcon == null) {
        break missingId;
      }

      id = R.id.central_nervous_system_title;
      TextView centralNervousSystemTitle = rootView.findViewById(id);
      if (centralNervousSystemTitle == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCentralNervousSystemBinding((ConstraintLayout) rootView,
          centralNervousSystemAssessmentGraph, centralNervousSystemAssessmentTitle,
          centralNervousSystemOmegaPotential, centralNervousSystemOmegaPotentialHelpIcon,
          centralNervousSystemProgressbar, centralNervousSystemSystemReadiness,
          centralNervousSystemSystemReadinessHelpIcon, centralNervousSystemTitle);
    }
    // The failure is reported as a NullPointerException whose text carries the full resource name
    // of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
