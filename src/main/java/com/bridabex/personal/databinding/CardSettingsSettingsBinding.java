/*
 * Holds typed references to the title and top guideline of a settings card whose root is a
 * CardView. Callers inflate the layout through either inflate overload, or pass an existing view
 * to bind. bind checks the title first and the guideline second, and throws at the first one
 * missing.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bridabex.personal.R;

public final class CardSettingsSettingsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView settingsSettingsTitle;

  @NonNull
  public final Guideline settingsSettingsTopGuideline;

  /**
   * Only bind calls this constructor, after both lookups have returned a view, so neither field is
   * null.
   */
  private CardSettingsSettingsBinding(@NonNull CardView rootView,
      @NonNull TextView settingsSettingsTitle, @NonNull Guideline settingsSettingsTopGuideline) {
    this.rootView = rootView;
    this.settingsSettingsTitle = settingsSettingsTitle;
    this.settingsSettingsTopGuideline = settingsSettingsTopGuideline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSettingsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSettingsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. attachToParent true makes addView attach the
    // root to the parent and requires a non-null parent.
    View root = inflater.inflate(R.layout.card_settings_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSettingsSettingsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in 'id'.
    int id;
    // If both views are missing, the title is checked first and its id is the one reported.
    missingId: {
      id = R.id.settings_settings_title;
      TextView settingsSettingsTitle = rootView.findViewById(id);
      if (settingsSettingsTitle == null) {
        break missingId;
      }

      id = R.id.settings_settings_top_guideline;
      Guideline settingsSettingsTopGuideline = rootView.findViewById(id);
      if (settingsSettingsTopGuideline == null) {
        break missingId;
      }

      return new CardSettingsSettingsBinding((CardView) rootView, settingsSettingsTitle,
          settingsSettingsTopGuideline);
    }
    // The exception names exactly one missing view, the first one found missing, even if more are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
