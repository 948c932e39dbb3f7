/*
 * Binds the ten required children of the fragment_metabolic_system layout to public final fields,
 * with a ConstraintLayout as root. The inflate overloads create the tree and delegate to bind.
 * bind checks each ID in a fixed order and builds the object only when every lookup succeeds;
 * otherwise it throws a NullPointerException that names the first missing ID. Three fields use the
 * app's own IndexValueView and one uses AssessmentGraphView, so the layout must declare those
 * exact view classes under these IDs.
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

public final class FragmentMetabolicSystemBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; the ten children are public for direct use.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndexValueView metabolicSystemAerobicEfficiency;

  @NonNull
  public final ImageView metabolicSystemAerobicEfficiencyHelpIcon;

  @NonNull
  public final IndexValueView metabolicSystemAnaerobicEfficiency;

  @NonNull
  public final ImageView metabolicSystemAnaerobicEfficiencyHelpIcon;

  @NonNull
  public final AssessmentGraphView metabolicSystemAssessmentGraph;

  @NonNull
  public final TextView metabolicSystemAssessmentTitle;

  @NonNull
  public final IndexValueView metabolicSystemMri;

  @NonNull
  public final ImageView metabolicSystemMriHelpIcon;

  @NonNull
  public final ProgressBar metabolicSystemProgressbar;

  @NonNull
  public final TextView metabolicSystemTitle;

  /**
   * Only bind calls this, after confirming each view is non-null; it performs no checks of its
   * own.
   */
  private FragmentMetabolicSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndexValueView metabolicSystemAerobicEfficiency,
      @NonNull ImageView metabolicSystemAerobicEfficiencyHelpIcon,
      @NonNull IndexValueView metabolicSystemAnaerobicEfficiency,
      @NonNull ImageView metabolicSystemAnaerobicEfficiencyHelpIcon,
      @NonNull AssessmentGraphView metabolicSystemAssessmentGraph,
      @NonNull TextView metabolicSystemAssessmentTitle,
      @NonNull IndexValueView metabolicSystemMri, @NonNull ImageView metabolicSystemMriHelpIcon,
      @NonNull ProgressBar metabolicSystemProgressbar, @NonNull TextView metabolicSystemTitle) {
    this.rootView = rootView;
    this.metabolicSystemAerobicEfficiency = metabolicSystemAerobicEfficiency;
    this.metabolicSystemAerobicEfficiencyHelpIcon = metabolicSystemAerobicEfficiencyHelpIcon;
    this.metabolicSystemAnaerobicEfficiency = metabolicSystemAnaerobicEfficiency;
    this.metabolicSystemAnaerobicEfficiencyHelpIcon = metabolicSystemAnaerobicEfficiencyHelpIcon;
    this.metabolicSystemAssessmentGraph = metabolicSystemAssessmentGraph;
    this.metabolicSystemAssessmentTitle = metabolicSystemAssessmentTitle;
    this.metabolicSystemMri = metabolicSystemMri;
    this.metabolicSystemMriHelpIcon = metabolicSystemMriHelpIcon;
    this.metabolicSystemProgressbar = metabolicSystemProgressbar;
    this.metabolicSystemTitle = metabolicSystemTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment; the root has no parent layout params until
   * the caller adds it somewhere.
   */
  @NonNull
  public static FragmentMetabolicSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMetabolicSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent, when given, only supplies layout params for the
    // root, so inflate returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_metabolic_system, parent, false);
    // A null parent combined with attachToParent true fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMetabolicSystemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break.
    int id;
    // findViewById is generic, so each result is cast to the declared type on assignment. A view
    // that exists under the right ID but has a different class throws ClassCastException instead
    // of reaching the missing-ID path.
    missingId: {
      id = R.id.metabolic_system_aerobic_efficiency;
      IndexValueView metabolicSystemAerobicEfficiency = rootView.findViewById(id);
      if (metabolicSystemAerobicEfficiency == null) {
        break missingId;
      }

      // Each help icon is checked separately from the value view before it, so a layout that drops
      // only an icon still fails the bind.
      id = R.id.metabolic_system_aerobic_efficiency_help_icon;
      ImageView metabolicSystemAerobicEfficiencyHelpIcon = rootView.findViewById(id);
      if (metabolicSystemAerobicEfficiencyHelpIcon == null) {
        break missingId;
      }

      id = R.id.metabolic_system_anaerobic_efficiency;
      IndexValueView metabolicSystemAnaerobicEfficiency = rootView.findViewById(id);
      if (metabolicSystemAnaerobicEfficiency == null) {
        break missingId;
      }

      id = R.id.metabolic_system_anaerobic_efficiency_help_icon;
      ImageView metabolicSystemAnaerobicEfficiencyHelpIcon = rootView.findViewById(id);
      if (metabolicSystemAnaerobicEfficiencyHelpIcon == null) {
        break missingId;
      }

      // The custom graph view must be present under this ID; its absence stops binding with the
      // remaining four lookups skipped.
      id = R.id.metabolic_system_assessment_graph;
      AssessmentGraphView metabolicSystemAssessmentGraph = rootView.findViewById(id);
      if (metabolicSystemAssessmentGraph == null) {
        break missingId;
      }

      id = R.id.metabolic_system_assessment_title;
      TextView metabolicSystemAssessmentTitle = rootView.findViewById(id);
      if (metabolicSystemAssessmentTitle == null) {
        break missingId;
      }

      id = R.id.metabolic_system_mri;
      IndexValueView metabolicSystemMri = rootView.findViewById(id);
      if (metabolicSystemMri == null) {
        break missingId;
      }

      id = R.id.metabolic_system_mri_help_icon;
      ImageView metabolicSystemMriHelpIcon = rootView.findViewById(id);
      if (metabolicSystemMriHelpIcon == null) {
        break missingId;
      }

      id = R.id.metabolic_system_progressbar;
      ProgressBar metabolicSystemProgressbar = rootView.findViewById(id);
      if (metabolicSystemProgressbar == null) {
        break missingId;
      }

      id = R.id.metabolic_system_title;
      TextView metabolicSystemTitle = rootView.findViewById(id);
      if (metabolicSystemTitle == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned views. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentMetabolicSystemBinding((ConstraintLayout) rootView,
          metabolicSystemAerobicEfficiency, metabolicSystemAerobicEfficiencyHelpIcon,
          metabolicSystemAnaerobicEfficiency, metabolicSystemAnaerobicEfficiencyHelpIcon,
          metabolicSystemAssessmentGraph, metabolicSystemAssessmentTitle, metabolicSystemMri,
          metabolicSystemMriHelpIcon, metabolicSystemProgressbar, metabolicSystemTitle);
    }
    // Converts the last value assigned to id, which is the first one that failed, into its
    // package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
