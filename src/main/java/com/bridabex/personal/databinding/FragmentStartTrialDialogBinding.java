/*
 * Gives typed access to eight views of the fragment_start_trial_dialog layout: two
 * MaterialButtons, four TextViews, a ConstraintLayout named progress and a ProgressBar. The
 * inflate overloads build the view tree and pass its root to bind. bind checks each id in turn and
 * throws, naming the first missing one, or else calls the private constructor. The resulting
 * object holds only final references.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

public final class FragmentStartTrialDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonYes;

  @NonNull
  public final TextView note;

  /**
   * A ConstraintLayout inside the root, distinct from rootView although both share a type. It is
   * not the ProgressBar, which is the separate progressbar field.
   */
  @NonNull
  public final ConstraintLayout progress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private FragmentStartTrialDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNo, @NonNull MaterialButton buttonYes, @NonNull TextView note,
      @NonNull ConstraintLayout progress, @NonNull TextView progressText,
      @NonNull ProgressBar progressbar, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.note = note;
    this.progress = progress;
    this.progressText = progressText;
    this.progressbar = progressbar;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartTrialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartTrialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind casts. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_start_trial_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartTrialDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // id holds the id of the lookup in progress, so any break reaches the exception below with
    // that id. For example, a layout without note would break with id set to R.id.note after both
    // buttons had been found.
    missingId: {
      id = R.id.button_no;
      MaterialButton buttonNo = rootView.findViewById(id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_yes;
      MaterialButton buttonYes = rootView.findViewById(id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.progress;
      ConstraintLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown, and only after all eight lookups have succeeded.
      return new FragmentStartTrialDialogBinding((ConstraintLayout) rootView, buttonNo, buttonYes,
          note, progress, progressText, progressbar, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
