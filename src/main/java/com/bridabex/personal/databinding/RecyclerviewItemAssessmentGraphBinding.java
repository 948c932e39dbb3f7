/*
 * Binds the recyclerview_item_assessment_graph layout, whose LinearLayout root holds one required
 * AssessmentGraphCellView. The inflate overloads build the row and pass it to bind, which looks up
 * the cell and either stores both references or throws a NullPointerException naming the missing
 * ID.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridabex.personal.R;
import com.bridabex.personal.ui.graph.AssessmentGraphCellView;

public final class RecyclerviewItemAssessmentGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AssessmentGraphCellView recyclerviewItemCell;

  private RecyclerviewItemAssessmentGraphBinding(@NonNull LinearLayout rootView,
      @NonNull AssessmentGraphCellView recyclerviewItemCell) {
    this.rootView = rootView;
    this.recyclerviewItemCell = recyclerviewItemCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemAssessmentGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemAssessmentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies LayoutParams. When attachToParent is
    // true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.recyclerview_item_assessment_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemAssessmentGraphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the single break always reports R.id.recyclerview_item_cell.
    missingId: {
      id = R.id.recyclerview_item_cell;
      AssessmentGraphCellView recyclerviewItemCell = (AssessmentGraphCellView) rootView.findViewById(id);
      if (recyclerviewItemCell == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type fails with a
      // ClassCastException.
      return new RecyclerviewItemAssessmentGraphBinding((LinearLayout) rootView,
          recyclerviewItemCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
