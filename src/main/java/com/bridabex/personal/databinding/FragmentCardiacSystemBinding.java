/*
 * Binds the cardiac system layout: a title, an assessment title and graph, a progress bar, and
 * five IndexValueView entries, each paired with its own help-icon ImageView. inflate builds the
 * view tree and hands its root to bind. bind resolves all fourteen views by id and only then calls
 * the private constructor, so a binding never exists with a null field. The root is kept as the
 * ConstraintLayout that getRoot returns. The public fields are final, so a binding keeps pointing
 * at the views of the tree it was made from.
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

public final class FragmentCardiacSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each IndexValueView field is followed by a matching help-icon field. The five pairs are looked
   * up separately, so a layout that lacks only an icon still fails bind.
   */
  @NonNull
  public final IndexValueView cardiacSystemAdaptationReserves;

  @NonNull
  public final ImageView cardiacSystemAdaptationReservesHelpIcon;

  /**
   * Declared with the AssessmentGraphView type, so the lookup in bind casts whatever view has this
   * id to that type. A layout that uses a different view class under this id throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AssessmentGraphView cardiacSystemAssessmentGraph;

  @NonNull
  public final TextView cardiacSystemAssessmentTitle;

  @NonNull
  public final ProgressBar cardiacSystemProgressbar;

  @NonNull
  public final IndexValueView cardiacSystemRecoveryPattern;

  @NonNull
  public final ImageView cardiacSystemRecoveryPatternHelpIcon;

  @NonNull
  public final IndexValueView cardiacSystemRestingHeartRate;

  @NonNull
  public final ImageView cardiacSystemRestingHeartRateHelpIcon;

  @NonNull
  public final IndexValueView cardiacSystemStress;

  @NonNull
  public final ImageView cardiacSystemStressHelpIcon;

  @NonNull
  public final IndexValueView cardiacSystemSystemReadiness;

  @NonNull
  public final ImageView cardiacSystemSystemReadinessHelpIcon;

  @NonNull
  public final TextView cardiacSystemTitle;

  /**
   * Parameters come in the same order in which bind looks the views up. Several share the types
   * ImageView or IndexValueView, so swapping two arguments of one type would still compile, and
   * the call in bind must keep this order.
   */
  private FragmentCardiacSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndexValueView cardiacSystemAdaptationReserves,
      @NonNull ImageView cardiacSystemAdaptationReservesHelpIcon,
      @NonNull AssessmentGraphView cardiacSystemAssessmentGraph,
      @NonNull TextView cardiacSystemAssessmentTitle, @NonNull ProgressBar cardiacSystemProgressbar,
      @NonNull IndexValueView cardiacSystemRecoveryPattern,
      @NonNull ImageView cardiacSystemRecoveryPatternHelpIcon,
      @NonNull IndexValueView cardiacSystemRestingHeartRate,
      @NonNull ImageView cardiacSystemRestingHeartRateHelpIcon,
      @NonNull IndexValueView cardiacSystemStress, @NonNull ImageView cardiacSystemStressHelpIcon,
      @NonNull IndexValueView cardiacSystemSystemReadiness,
      @NonNull ImageView cardiacSystemSystemReadinessHelpIcon,
      @NonNull TextView cardiacSystemTitle) {
    this.rootView = rootView;
    this.cardiacSystemAdaptationReserves = cardiacSystemAdaptationReserves;
    this.cardiacSystemAdaptationReservesHelpIcon = cardiacSystemAdaptationReservesHelpIcon;
    this.cardiacSystemAssessmentGraph = cardiacSystemAssessmentGraph;
    this.cardiacSystemAssessmentTitle = cardiacSystemAssessmentTitle;
    this.cardiacSystemProgressbar = cardiacSystemProgressbar;
    this.cardiacSystemRecoveryPattern = cardiacSystemRecoveryPattern;
    this.cardiacSystemRecoveryPatternHelpIcon = cardiacSystemRecoveryPatternHelpIcon;
    this.cardiacSystemRestingHeartRate = cardiacSystemRestingHeartRate;
    this.cardiacSystemRestingHeartRateHelpIcon = cardiacSystemRestingHeartRateHelpIcon;
    this.cardiacSystemStress = cardiacSystemStress;
    this.cardiacSystemStressHelpIcon = cardiacSystemStressHelpIcon;
    this.cardiacSystemSystemReadiness = cardiacSystemSystemReadiness;
    this.cardiacSystemSystemReadinessHelpIcon = cardiacSystemSystemReadinessHelpIcon;
    this.cardiacSystemTitle = cardiacSystemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardiacSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root are not turned into layout params until
    // the root is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardiacSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the manual addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cardiac_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardiacSystemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // The fourteen lookups stop at the first absent view. For example, if cardiac_system_stress
    // and cardiac_system_title are both missing, id still holds cardiac_system_stress when the
    // block exits. Only that view is reported, and the title is never searched.
    missingId: {
      id = R.id.cardiac_system_adaptation_reserves;
      // findViewById searches rootView itself and its descendants and returns the first view with
      // this id.
      IndexValueView cardiacSystemAdaptationReserves = rootView.findViewById(id);
      if (cardiacSystemAdaptationReserves == null) {
        break missingId;
      }

      id = R.id.cardiac_system_adaptation_reserves_help_icon;
      ImageView cardiacSystemAdaptationReservesHelpIcon = rootView.findViewById(id);
      if (cardiacSystemAdaptationReservesHelpIcon == null) {
        break missingId;
      }

      id = R.id.cardiac_system_assessment_graph;
      AssessmentGraphView cardiacSystemAssessmentGraph = rootView.findViewById(id);
      if (cardiacSystemAssessmentGraph == null) {
        break missingId;
      }

      id = R.id.cardiac_system_assessment_title;
      TextView cardiacSystemAssessmentTitle = rootView.findViewById(id);
      if (cardiacSystemAssessmentTitle == null) {
        break missingId;
      }

      id = R.id.cardiac_system_progressbar;
      ProgressBar cardiacSystemProgressbar = rootView.findViewById(id);
      if (cardiacSystemProgressbar == null) {
        break missingId;
      }

      id = R.id.cardiac_system_recovery_pattern;
      IndexValueView cardiacSystemRecoveryPattern = rootView.findViewById(id);
      if (cardiacSystemRecoveryPattern == null) {
        break missingId;
      }

      id = R.id.cardiac_system_recovery_pattern_help_icon;
      ImageView cardiacSystemRecoveryPatternHelpIcon = rootView.findViewById(id);
      if (cardiacSystemRecoveryPatternHelpIcon == null) {
        break missingId;
      }

      id = R.id.cardiac_system_resting_heart_rate;
      IndexValueView cardiacSystemRestingHeartRate = rootView.findViewById(id);
      if (cardiacSystemRestingHeartRate == null) {
        break missingId;
      }

      id = R.id.cardiac_system_resting_heart_rate_help_icon;
      ImageView cardiacSystemRestingHeartRateHelpIcon = rootView.findViewById(id);
      if (cardiacSystemRestingHeartRateHelpIcon == null) {
        break missingId;
      }

      id = R.id.cardiac_system_stress;
      IndexValueView cardiacSystemStress = rootView.findViewById(id);
      if (cardiacSystemStress == null) {
        break missingId;
      }

      id = R.id.cardiac_system_stress_help_icon;
      ImageView cardiacSystemStressHelpIcon = rootView.findViewById(id);
      if (cardiacSystemStressHelpIcon == null) {
        break missingId;
      }

      id = R.id.cardiac_system_system_readiness;
      IndexValueView cardiacSystemSystemReadiness = rootView.findViewById(id);
      if (cardiacSystemSystemReadiness == null) {
        break missingId;
      }

      id = R.id.cardiac_system_system_readiness_help_icon;
      ImageView cardiacSystemSystemReadinessHelpIcon = rootView.findViewById(id);
      if (cardiacSystemSystemReadinessHelpIcon == null) {
        break missingId;
      }

      id = R.id.cardiac_system_title;
      TextView cardiacSystemTitle = rootView.findViewById(id);
      if (cardiacSystemTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even when
      // every child was found.
      return new FragmentCardiacSystemBinding((ConstraintLayout) rootView,
          cardiacSystemAdaptationReserves, cardiacSystemAdaptationReservesHelpIcon,
          cardiacSystemAssessmentGraph, cardiacSystemAssessmentTitle, cardiacSystemProgressbar,
          cardiacSystemRecoveryPattern, cardiacSystemRecoveryPatternHelpIcon,
          cardiacSystemRestingHeartRate, cardiacSystemRestingHeartRateHelpIcon,
          cardiacSystemStress, cardiacSystemStressHelpIcon, cardiacSystemSystemReadiness,
          cardiacSystemSystemReadinessHelpIcon, cardiacSystemTitle);
    }
    // The numeric id is resolved to its full resource name, so the exception text identifies the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
