/*
 * Holds typed references to the views of the general data protection regulation layout: an app bar
 * with a toolbar, a WebView, two check boxes, a confirm button, and the LinearLayout named as
 * controls. Instances come only from the static inflate overloads or from bind. inflate builds the
 * tree from R.layout.fragment_general_data_protection_regulation, and bind finds each child by id
 * in a fixed order, casts the root to ConstraintLayout and passes everything to the private
 * constructor. Every field is final and set once, so a binding always points into the one tree it
 * was built from.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

public final class FragmentGeneralDataProtectionRegulationBinding implements ViewBinding {
  /**
   * The view given to bind. Unlike the full personal info binding, no public field here also
   * exposes the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout generalDataProtectionRegulationAppBarLayout;

  @NonNull
  public final MaterialButton generalDataProtectionRegulationButtonConfirm;

  @NonNull
  public final CheckBox generalDataProtectionRegulationCheckBoxPrivacyPolicy;

  @NonNull
  public final CheckBox generalDataProtectionRegulationCheckboxTermsAndConditions;

  @NonNull
  public final LinearLayout generalDataProtectionRegulationControls;

  @NonNull
  public final Toolbar generalDataProtectionRegulationToolbar;

  @NonNull
  public final WebView generalDataProtectionRegulationWebview;

  /**
   * Private, so instances come only from bind. It stores the references unchecked, relying on bind
   * having found each one.
   */
  private FragmentGeneralDataProtectionRegulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout generalDataProtectionRegulationAppBarLayout,
      @NonNull MaterialButton generalDataProtectionRegulationButtonConfirm,
      @NonNull CheckBox generalDataProtectionRegulationCheckBoxPrivacyPolicy,
      @NonNull CheckBox generalDataProtectionRegulationCheckboxTermsAndConditions,
      @NonNull LinearLayout generalDataProtectionRegulationControls,
      @NonNull Toolbar generalDataProtectionRegulationToolbar,
      @NonNull WebView generalDataProtectionRegulationWebview) {
    this.rootView = rootView;
    this.generalDataProtectionRegulationAppBarLayout = generalDataProtectionRegulationAppBarLayout;
    this.generalDataProtectionRegulationButtonConfirm = generalDataProtectionRegulationButtonConfirm;
    this.generalDataProtectionRegulationCheckBoxPrivacyPolicy = generalDataProtectionRegulationCheckBoxPrivacyPolicy;
    this.generalDataProtectionRegulationCheckboxTermsAndConditions = generalDataProtectionRegulationCheckboxTermsAndConditions;
    this.generalDataProtectionRegulationControls = generalDataProtectionRegulationControls;
    this.generalDataProtectionRegulationToolbar = generalDataProtectionRegulationToolbar;
    this.generalDataProtectionRegulationWebview = generalDataProtectionRegulationWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralDataProtectionRegulationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralDataProtectionRegulationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build LayoutParams for the root, and always passes
    // false for attaching. That way the call returns the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.fragment_general_data_protection_regulation, parent, false);
    // attachToParent set to true needs a non-null parent, because the view is added here with
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but the cast happens only at the return, after all seven
   * lookups succeed. So a tree that is missing an id reports that id, while a complete tree with
   * the wrong root type throws ClassCastException instead.
   */
  @NonNull
  public static FragmentGeneralDataProtectionRegulationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.general_data_protection_regulation_app_bar_layout;
      AppBarLayout generalDataProtectionRegulationAppBarLayout = rootView.findViewById(id);
      if (generalDataProtectionRegulationAppBarLayout == null) {
        break missingId;
      }

      id = R.id.general_data_protection_regulation_button_confirm;
      MaterialButton generalDataProtectionRegulationButtonConfirm = rootView.findViewById(id);
      if (generalDataProtectionRegulationButtonConfirm == null) {
        break missingId;
      }

      // This id is spelled checkBox with a capital B, unlike the terms check box id below. Each
      // R.id name must match the id declared in the layout exactly.
      id = R.id.general_data_protection_regulation_checkBox_privacy_policy;
      CheckBox generalDataProtectionRegulationCheckBoxPrivacyPolicy = rootView.findViewById(id);
      if (generalDataProtectionRegulationCheckBoxPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.general_data_protection_regulation_checkbox_terms_and_conditions;
      CheckBox generalDataProtectionRegulationCheckboxTermsAndConditions = rootView.findViewById(id);
      if (generalDataProtectionRegulationCheckboxTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.general_data_protection_regulation_controls;
      LinearLayout generalDataProtectionRegulationControls = rootView.findViewById(id);
      if (generalDataProtectionRegulationControls == null) {
        break missingId;
      }

      id = R.id.general_data_protection_regulation_toolbar;
      Toolbar generalDataProtectionRegulationToolbar = rootView.findViewById(id);
      if (generalDataProtectionRegulationToolbar == null) {
        break missingId;
      }

      id = R.id.general_data_protection_regulation_webview;
      // A WebView found by id is cast when assigned, so a view with this id but another class
      // throws ClassCastException here rather than breaking out.
      WebView generalDataProtectionRegulationWebview = rootView.findViewById(id);
      if (generalDataProtectionRegulationWebview == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast of rootView is the last point
      // where bind can still fail.
      return new FragmentGeneralDataProtectionRegulationBinding((ConstraintLayout) rootView,
          generalDataProtectionRegulationAppBarLayout, generalDataProtectionRegulationButtonConfirm,
          generalDataProtectionRegulationCheckBoxPrivacyPolicy, generalDataProtectionRegulationCheckboxTermsAndConditions,
          generalDataProtectionRegulationControls, generalDataProtectionRegulationToolbar,
          generalDataProtectionRegulationWebview);
    }
    // Resolves the id of the first missing view to its resource name, so the exception message
    // names that view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
