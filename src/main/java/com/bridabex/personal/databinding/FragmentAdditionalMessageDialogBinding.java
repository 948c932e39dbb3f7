/*
 * Holds typed references to the four views of the additional-message dialog layout: a copy button,
 * two TextViews and a ScrollView, with the ConstraintLayout root. Callers either inflate the
 * layout through an inflate method, which ends in bind, or pass a root they already inflated
 * straight to bind. bind checks that every view is present before the private constructor runs, so
 * a finished binding never has a null field.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

public final class FragmentAdditionalMessageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCopy;

  @NonNull
  public final TextView showText;

  @NonNull
  public final TextView text;

  @NonNull
  public final ScrollView textContainer;

  private FragmentAdditionalMessageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCopy, @NonNull TextView showText, @NonNull TextView text,
      @NonNull ScrollView textContainer) {
    this.rootView = rootView;
    this.buttonCopy = buttonCopy;
    this.showText = showText;
    this.text = text;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is always left false here and done by hand below, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_additional_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalMessageDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Views are checked in a fixed order, and id keeps the last one tried. With button_copy
    // present but show_text absent, the block exits with id at show_text, and the message names
    // that view.
    missingId: {
      id = R.id.button_copy;
      MaterialButton buttonCopy = rootView.findViewById(id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.show_text;
      TextView showText = rootView.findViewById(id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_container;
      ScrollView textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException instead
      // of the missing-view error.
      return new FragmentAdditionalMessageDialogBinding((ConstraintLayout) rootView, buttonCopy,
          showText, text, textContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
