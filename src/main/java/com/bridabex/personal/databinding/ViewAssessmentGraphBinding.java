/*
 * Binds the view_assessment_graph layout, which is inflated straight into a parent that must
 * already exist. The layout supplies a RecyclerView and an AssessmentGraphScaleView. Unlike the
 * other bindings, the stored root is the parent passed in, typed only as View.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bridabex.personal.R;
import com.bridabex.personal.ui.graph.AssessmentGraphScaleView;

import java.util.Objects;

public final class ViewAssessmentGraphBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView viewAssessmentGraph;

  @NonNull
  public final AssessmentGraphScaleView viewAssessmentScale;

  private ViewAssessmentGraphBinding(@NonNull View rootView,
      @NonNull RecyclerView viewAssessmentGraph,
      @NonNull AssessmentGraphScaleView viewAssessmentScale) {
    this.rootView = rootView;
    this.viewAssessmentGraph = viewAssessmentGraph;
    this.viewAssessmentScale = viewAssessmentScale;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload: the parent is required, and there is no option to leave the content
   * detached.
   */
  @NonNull
  public static ViewAssessmentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the content to parent immediately.
    inflater.inflate(R.layout.view_assessment_graph, parent);
    // bind searches the parent's whole subtree, so the parent becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static ViewAssessmentGraphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.view_assessment_graph;
      RecyclerView viewAssessmentGraph = (RecyclerView) rootView.findViewById(id);
      if (viewAssessmentGraph == null) {
        break missingId;
      }

      id = R.id.view_assessment_scale;
      AssessmentGraphScaleView viewAssessmentScale = (AssessmentGraphScaleView) rootView.findViewById(id);
      if (viewAssessmentScale == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View works as the root as long as both IDs are
      // found beneath it.
      return new ViewAssessmentGraphBinding(rootView, viewAssessmentGraph, viewAssessmentScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
