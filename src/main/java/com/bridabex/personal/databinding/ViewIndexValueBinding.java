/*
 * Binds the view_index_value layout: a LinearLayout root with an indicator image and three text
 * views. The inflate overloads build the tree and pass it to bind, which resolves the four
 * children in field order. bind stores them with the root, or throws a NullPointerException with
 * the resource name of the first ID not found.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridabex.personal.R;

public final class ViewIndexValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIndicator;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUnit;

  @NonNull
  public final TextView textValue;

  /**
   * Private so that only bind can construct the binding, and only after every child view has been
   * found.
   */
  private ViewIndexValueBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIndicator,
      @NonNull TextView textTitle, @NonNull TextView textUnit, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.imageIndicator = imageIndicator;
    this.textTitle = textTitle;
    this.textUnit = textUnit;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndexValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndexValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent serves only for LayoutParams. When attachToParent is true,
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_index_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndexValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before each lookup, a missing text_unit, for instance, is reported
    // even when text_title was found. text_value is then never searched.
    missingId: {
      id = R.id.image_indicator;
      ImageView imageIndicator = (ImageView) rootView.findViewById(id);
      if (imageIndicator == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_unit;
      TextView textUnit = (TextView) rootView.findViewById(id);
      if (textUnit == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = (TextView) rootView.findViewById(id);
      if (textValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException rather
      // than the missing-ID exception.
      return new ViewIndexValueBinding((LinearLayout) rootView, imageIndicator, textTitle, textUnit,
          textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
