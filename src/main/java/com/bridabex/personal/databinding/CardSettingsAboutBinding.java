/*
 * Gives typed access to the seven child views of the settings "about" card, whose root is a
 * CardView. Both inflate overloads inflate the same layout resource without attaching through the
 * inflater and pass the result to bind. bind can also be called directly on a view inflated
 * elsewhere. bind checks all seven ids in field order and stops at the first one it cannot find,
 * so every field of a returned binding is set.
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

import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

public final class CardSettingsAboutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView settingsAboutApiEndpoint;

  @NonNull
  public final MaterialButton settingsAboutButtonPrivacyPolicy;

  @NonNull
  public final MaterialButton settingsAboutButtonTermsAndConditions;

  @NonNull
  public final TextView settingsAboutTitle;

  @NonNull
  public final Guideline settingsAboutTopGuideline;

  @NonNull
  public final TextView settingsAboutTrademark;

  @NonNull
  public final TextView settingsAboutVersion;

  /**
   * The constructor is private, so instances come only from bind, and only after every lookup has
   * returned a view.
   */
  private CardSettingsAboutBinding(@NonNull CardView rootView,
      @NonNull TextView settingsAboutApiEndpoint,
      @NonNull MaterialButton settingsAboutButtonPrivacyPolicy,
      @NonNull MaterialButton settingsAboutButtonTermsAndConditions,
      @NonNull TextView settingsAboutTitle, @NonNull Guideline settingsAboutTopGuideline,
      @NonNull TextView settingsAboutTrademark, @NonNull TextView settingsAboutVersion) {
    this.rootView = rootView;
    this.settingsAboutApiEndpoint = settingsAboutApiEndpoint;
    this.settingsAboutButtonPrivacyPolicy = settingsAboutButtonPrivacyPolicy;
    this.settingsAboutButtonTermsAndConditions = settingsAboutButtonTermsAndConditions;
    this.settingsAboutTitle = settingsAboutTitle;
    this.settingsAboutTopGuideline = settingsAboutTopGuideline;
    this.settingsAboutTrademark = settingsAboutTrademark;
    this.settingsAboutVersion = settingsAboutVersion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSettingsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params suited to
    // that parent, while the actual attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.card_settings_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSettingsAboutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in 'id'.
    int id;
    // findViewById searches the whole subtree under rootView, so a child with a matching id at any
    // depth passes the check.
    missingId: {
      id = R.id.settings_about_api_endpoint;
      TextView settingsAboutApiEndpoint = rootView.findViewById(id);
      if (settingsAboutApiEndpoint == null) {
        break missingId;
      }

      id = R.id.settings_about_button_privacy_policy;
      MaterialButton settingsAboutButtonPrivacyPolicy = rootView.findViewById(id);
      if (settingsAboutButtonPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.settings_about_button_terms_and_conditions;
      MaterialButton settingsAboutButtonTermsAndConditions = rootView.findViewById(id);
      if (settingsAboutButtonTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.settings_about_title;
      TextView settingsAboutTitle = rootView.findViewById(id);
      if (settingsAboutTitle == null) {
        break missingId;
      }

      // The guideline is a required view like the others: if the layout has no view with this id,
      // binding fails even though the card's text and buttons were all found.
      id = R.id.settings_about_top_guideline;
      Guideline settingsAboutTopGuideline = rootView.findViewById(id);
      if (settingsAboutTopGuideline == null) {
        break missingId;
      }

      id = R.id.settings_about_trademark;
      TextView settingsAboutTrademark = rootView.findViewById(id);
      if (settingsAboutTrademark == null) {
        break missingId;
      }

      id = R.id.settings_about_version;
      TextView settingsAboutVersion = rootView.findViewById(id);
      if (settingsAboutVersion == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a CardView
      // therefore throws ClassCastException here, not the missing-view exception.
      return new CardSettingsAboutBinding((CardView) rootView, settingsAboutApiEndpoint,
          settingsAboutButtonPrivacyPolicy, settingsAboutButtonTermsAndConditions,
          settingsAboutTitle, settingsAboutTopGuideline, settingsAboutTrademark,
          settingsAboutVersion);
    }
    // For example, if the privacy policy button is absent, id still holds its resource id and the
    // five ids after it are never looked up. The message then names that button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
