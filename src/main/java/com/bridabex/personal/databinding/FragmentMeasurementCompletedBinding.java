/*
 * Holds typed references to the views of the fragment_measurement_completed layout, so callers
 * need no findViewById calls of their own. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each of eighteen required children by ID and stops with a
 * NullPointerException naming the first one that is absent. bind can also be called directly on a
 * tree inflated elsewhere. Every field is final and is set once by the private constructor, and
 * getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.bridabex.personal.R;

public final class FragmentMeasurementCompletedBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, unlike the child views, which are public
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonDiscard;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final TextInputEditText inputNotes;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RadioButton radioButtonAfterExercise;

  @NonNull
  public final RadioButton radioButtonBeforeExercise;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerWeight;

  @NonNull
  public final TextView textInformation;

  @NonNull
  public final TextView textNotes;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView textWeight;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores them.
   */
  private FragmentMeasurementCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonDiscard,
      @NonNull MaterialButton buttonSave, @NonNull TextInputEditText inputNotes,
      @NonNull ConstraintLayout layoutProgress, @NonNull ProgressBar progress,
      @NonNull RadioButton radioButtonAfterExercise, @NonNull RadioButton radioButtonBeforeExercise,
      @NonNull RadioGroup radioGroup, @NonNull ScrollView scrollView,
      @NonNull Spinner spinnerWeight, @NonNull TextView textInformation,
      @NonNull TextView textNotes, @NonNull TextView textProgress, @NonNull TextView textTitle,
      @NonNull TextView textType, @NonNull TextView textWeight, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonDiscard = buttonDiscard;
    this.buttonSave = buttonSave;
    this.inputNotes = inputNotes;
    this.layoutProgress = layoutProgress;
    this.progress = progress;
    this.radioButtonAfterExercise = radioButtonAfterExercise;
    this.radioButtonBeforeExercise = radioButtonBeforeExercise;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.spinnerWeight = spinnerWeight;
    this.textInformation = textInformation;
    this.textNotes = textNotes;
    this.textProgress = textProgress;
    this.textTitle = textTitle;
    this.textType = textType;
    this.textWeight = textWeight;
    this.toolbar = toolbar;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static FragmentMeasurementCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasurementCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so inflate returns the layout's own root rather than the
    // parent. Passing the parent still lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.fragment_measurement_completed, parent, false);
    // Attachment is done by hand afterwards. With attachToParent true, parent must be non-null, or
    // addView throws a NullPointerException before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any tree handed to bind directly.
    return bind(root);
  }

  @NonNull
  public static FragmentMeasurementCompletedBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each step sets id before searching, and findViewById searches rootView and its descendants.
    // The first null result breaks out of the block and skips the remaining lookups. Example: if
    // button_discard is absent, the break happens at the second check with id equal to
    // R.id.button_discard, and the views after it are never searched. If several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_discard;
      MaterialButton buttonDiscard = rootView.findViewById(id);
      if (buttonDiscard == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.input_notes;
      TextInputEditText inputNotes = rootView.findViewById(id);
      if (inputNotes == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ConstraintLayout layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.radio_button_after_exercise;
      RadioButton radioButtonAfterExercise = rootView.findViewById(id);
      if (radioButtonAfterExercise == null) {
        break missingId;
      }

      id = R.id.radio_button_before_exercise;
      RadioButton radioButtonBeforeExercise = rootView.findViewById(id);
      if (radioButtonBeforeExercise == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_weight;
      Spinner spinnerWeight = rootView.findViewById(id);
      if (spinnerWeight == null) {
        break missingId;
      }

      id = R.id.text_information;
      TextView textInformation = rootView.findViewById(id);
      if (textInformation == null) {
        break missingId;
      }

      id = R.id.text_notes;
      TextView textNotes = rootView.findViewById(id);
      if (textNotes == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = rootView.findViewById(id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = rootView.findViewById(id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.text_weight;
      TextView textWeight = rootView.findViewById(id);
      if (textWeight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout; any other root type throws ClassCastException here rather than a
      // missing-view error.
      return new FragmentMeasurementCompletedBinding((ConstraintLayout) rootView, appBarLayout,
          buttonDiscard, buttonSave, inputNotes, layoutProgress, progress, radioButtonAfterExercise,
          radioButtonBeforeExercise, radioGroup, scrollView, spinnerWeight, textInformation,
          textNotes, textProgress, textTitle, textType, textWeight, toolbar);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so the message names
    // the view. For the example above, it would end in id/button_discard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
