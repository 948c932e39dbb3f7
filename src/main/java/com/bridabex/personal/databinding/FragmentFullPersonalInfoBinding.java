/*
 * Holds typed references to every view of the full personal info layout, so a screen can reach its
 * text fields, spinners, switch, toolbar and progress overlay without repeated lookups. Instances
 * come only from the static inflate overloads or from bind. inflate builds the view tree from
 * R.layout.fragment_full_personal_info and hands its root to bind. bind casts that root to
 * CoordinatorLayout, finds each required child by id in a fixed order, and passes them all to the
 * private constructor. After that the instance never changes: every field is final and points into
 * the one tree whose root getRoot returns.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

/**
 * Implements ViewBinding so generic callers can reach the root through getRoot. The widgets are
 * read straight from the public fields, which have no getters, and none of them is null once bind
 * has returned.
 */
public final class FragmentFullPersonalInfoBinding implements ViewBinding {
  /**
   * The view that was passed to bind, kept with the CoordinatorLayout type. It is the same object
   * as fullPersonalInfoContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout fullPersonalInfoAppBarLayout;

  @NonNull
  public final MaterialButton fullPersonalInfoButtonUpdate;

  /**
   * Not found by id. bind assigns the root view itself here, so this field and getRoot() refer to
   * one object.
   */
  @NonNull
  public final CoordinatorLayout fullPersonalInfoContainer;

  @NonNull
  public final ProgressBar fullPersonalInfoProgress;

  @NonNull
  public final ConstraintLayout fullPersonalInfoProgressLayout;

  @NonNull
  public final NestedScrollView fullPersonalInfoScrollview;

  @NonNull
  public final Spinner fullPersonalInfoSpinnerDateOfBirth;

  @NonNull
  public final Spinner fullPersonalInfoSpinnerEmailNotification;

  @NonNull
  public final Spinner fullPersonalInfoSpinnerGender;

  @NonNull
  public final Spinner fullPersonalInfoSpinnerHeight;

  @NonNull
  public final Spinner fullPersonalInfoSpinnerUnits;

  @NonNull
  public final Spinner fullPersonalInfoSpinnerWeight;

  @NonNull
  public final TextView fullPersonalInfoTextEmail;

  @NonNull
  public final EditText fullPersonalInfoTextEmailValue;

  @NonNull
  public final TextView fullPersonalInfoTextFirstName;

  @NonNull
  public final EditText fullPersonalInfoTextFirstNameValue;

  @NonNull
  public final TextView fullPersonalInfoTextGender;

  @NonNull
  public final TextView fullPersonalInfoTextLastName;

  @NonNull
  public final EditText fullPersonalInfoTextLastNameValue;

  @NonNull
  public final TextView fullPersonalInfoTextNickname;

  @NonNull
  public final EditText fullPersonalInfoTextNicknameValue;

  @NonNull
  public final TextView fullPersonalInfoTextProgressMessage;

  @NonNull
  public final TextView fullPersonalInfoTextSearchableNickname;

  @NonNull
  public final TextView fullPersonalInfoTitleDateOfBirth;

  @NonNull
  public final TextView fullPersonalInfoTitleEmailNotifications;

  @NonNull
  public final TextView fullPersonalInfoTitleHeight;

  @NonNull
  public final TextView fullPersonalInfoTitleUnits;

  @NonNull
  public final TextView fullPersonalInfoTitleWeight;

  @NonNull
  public final SwitchCompat fullPersonalInfoToggleSearchableNickname;

  @NonNull
  public final Toolbar fullPersonalInfoToolbar;

  /**
   * Typed as plain View, so this reference offers no methods of any narrower widget class.
   */
  @NonNull
  public final View fullPersonalInfoViewDateOfBirth;

  /**
   * Bound like every other child. bind fails if no view with this id exists under the root, even
   * though a Guideline only serves as a ConstraintLayout positioning helper.
   */
  @NonNull
  public final Guideline guideline4;

  /**
   * Private, so bind is the only way to build an instance. It stores each reference as given and
   * checks none of them, relying on bind to have found every view first.
   */
  private FragmentFullPersonalInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout fullPersonalInfoAppBarLayout,
      @NonNull MaterialButton fullPersonalInfoButtonUpdate,
      @NonNull CoordinatorLayout fullPersonalInfoContainer,
      @NonNull ProgressBar fullPersonalInfoProgress,
      @NonNull ConstraintLayout fullPersonalInfoProgressLayout,
      @NonNull NestedScrollView fullPersonalInfoScrollview,
      @NonNull Spinner fullPersonalInfoSpinnerDateOfBirth,
      @NonNull Spinner fullPersonalInfoSpinnerEmailNotification,
      @NonNull Spinner fullPersonalInfoSpinnerGender, @NonNull Spinner fullPersonalInfoSpinnerHeight,
      @NonNull Spinner fullPersonalInfoSpinnerUnits,
      @NonNull Spinner fullPersonalInfoSpinnerWeight, @NonNull TextView fullPersonalInfoTextEmail,
      @NonNull EditText fullPersonalInfoTextEmailValue,
      @NonNull TextView fullPersonalInfoTextFirstName,
      @NonNull EditText fullPersonalInfoTextFirstNameValue,
      @NonNull TextView fullPersonalInfoTextGender,
      @NonNull TextView fullPersonalInfoTextLastName,
      @NonNull EditText fullPersonalInfoTextLastNameValue,
      @NonNull TextView fullPersonalInfoTextNickname,
      @NonNull EditText fullPersonalInfoTextNicknameValue,
      @NonNull TextView fullPersonalInfoTextProgressMessage,
      @NonNull TextView fullPersonalInfoTextSearchableNickname,
      @NonNull TextView fullPersonalInfoTitleDateOfBirth,
      @NonNull TextView fullPersonalInfoTitleEmailNotifications,
      @NonNull TextView fullPersonalInfoTitleHeight, @NonNull TextView fullPersonalInfoTitleUnits,
      @NonNull TextView fullPersonalInfoTitleWeight,
      @NonNull SwitchCompat fullPersonalInfoToggleSearchableNickname,
      @NonNull Toolbar fullPersonalInfoToolbar, @NonNull View fullPersonalInfoViewDateOfBirth,
      @NonNull Guideline guideline4) {
    this.rootView = rootView;
    this.fullPersonalInfoAppBarLayout = fullPersonalInfoAppBarLayout;
    this.fullPersonalInfoButtonUpdate = fullPersonalInfoButtonUpdate;
    this.fullPersonalInfoContainer = fullPersonalInfoContainer;
    this.fullPersonalInfoProgress = fullPersonalInfoProgress;
    this.fullPersonalInfoProgressLayout = fullPersonalInfoProgressLayout;
    this.fullPersonalInfoScrollview = fullPersonalInfoScrollview;
    this.fullPersonalInfoSpinnerDateOfBirth = fullPersonalInfoSpinnerDateOfBirth;
    this.fullPersonalInfoSpinnerEmailNotification = fullPersonalInfoSpinnerEmailNotification;
    this.fullPersonalInfoSpinnerGender = fullPersonalInfoSpinnerGender;
    this.fullPersonalInfoSpinnerHeight = fullPersonalInfoSpinnerHeight;
    this.fullPersonalInfoSpinnerUnits = fullPersonalInfoSpinnerUnits;
    this.fullPersonalInfoSpinnerWeight = fullPersonalInfoSpinnerWeight;
    this.fullPersonalInfoTextEmail = fullPersonalInfoTextEmail;
    this.fullPersonalInfoTextEmailValue = fullPersonalInfoTextEmailValue;
    this.fullPersonalInfoTextFirstName = fullPersonalInfoTextFirstName;
    this.fullPersonalInfoTextFirstNameValue = fullPersonalInfoTextFirstNameValue;
    this.fullPersonalInfoTextGender = fullPersonalInfoTextGender;
    this.fullPersonalInfoTextLastName = fullPersonalInfoTextLastName;
    this.fullPersonalInfoTextLastNameValue = fullPersonalInfoTextLastNameValue;
    this.fullPersonalInfoTextNickname = fullPersonalInfoTextNickname;
    this.fullPersonalInfoTextNicknameValue = fullPersonalInfoTextNicknameValue;
    this.fullPersonalInfoTextProgressMessage = fullPersonalInfoTextProgressMessage;
    this.fullPersonalInfoTextSearchableNickname = fullPersonalInfoTextSearchableNickname;
    this.fullPersonalInfoTitleDateOfBirth = fullPersonalInfoTitleDateOfBirth;
    this.fullPersonalInfoTitleEmailNotifications = fullPersonalInfoTitleEmailNotifications;
    this.fullPersonalInfoTitleHeight = fullPersonalInfoTitleHeight;
    this.fullPersonalInfoTitleUnits = fullPersonalInfoTitleUnits;
    this.fullPersonalInfoTitleWeight = fullPersonalInfoTitleWeight;
    this.fullPersonalInfoToggleSearchableNickname = fullPersonalInfoToggleSearchableNickname;
    this.fullPersonalInfoToolbar = fullPersonalInfoToolbar;
    this.fullPersonalInfoViewDateOfBirth = fullPersonalInfoViewDateOfBirth;
    this.guideline4 = guideline4;
  }

  /**
   * Returns the CoordinatorLayout that bind received, which is the outermost view of the bound
   * tree.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build LayoutParams from, so the layout_width and
   * layout_height attributes on the XML root are not applied until the view is added to a parent.
   */
  @NonNull
  public static FragmentFullPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the view is then added with
   * parent.addView.
   */
  @NonNull
  public static FragmentFullPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attachToRoot. The parent only supplies LayoutParams for
    // the root, and attaching is done by hand below. That way inflate returns the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_full_personal_info, parent, false);
    // Example: inflate(i, container, true) gives a tree that is already a child of container,
    // while bind still works on the layout's root and not on container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree, not only one from inflate. rootView must be a CoordinatorLayout,
   * and every listed id must be found on rootView itself or on one of its descendants. Otherwise
   * bind throws and returns nothing.
   */
  @NonNull
  public static FragmentFullPersonalInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found. The lookups run in a fixed order, so if two views are missing, the one earlier
      // in this sequence is reported.
      id = R.id.full_personal_info_app_bar_layout;
      // findViewById checks rootView and then its descendants. It is generic, so the result is
      // cast to the declared type when assigned. A view with this id but an incompatible class
      // fails there with ClassCastException and never reaches the null check.
      AppBarLayout fullPersonalInfoAppBarLayout = rootView.findViewById(id);
      if (fullPersonalInfoAppBarLayout == null) {
        break missingId;
      }

      // Every later child follows the same steps: set id, look up, and break on null.
      id = R.id.full_personal_info_button_update;
      MaterialButton fullPersonalInfoButtonUpdate = rootView.findViewById(id);
      if (fullPersonalInfoButtonUpdate == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and can never be missing. A root
      // that is not a CoordinatorLayout throws ClassCastException here, but only after the app bar
      // and update button lookups have passed.
      CoordinatorLayout fullPersonalInfoContainer = (CoordinatorLayout) rootView;

      id = R.id.full_personal_info_progress;
      ProgressBar fullPersonalInfoProgress = rootView.findViewById(id);
      if (fullPersonalInfoProgress == null) {
        break missingId;
      }

      id = R.id.full_personal_info_progress_layout;
      ConstraintLayout fullPersonalInfoProgressLayout = rootView.findViewById(id);
      if (fullPersonalInfoProgressLayout == null) {
        break missingId;
      }

      id = R.id.full_personal_info_scrollview;
      NestedScrollView fullPersonalInfoScrollview = rootView.findViewById(id);
      if (fullPersonalInfoScrollview == null) {
        break missingId;
      }

      id = R.id.full_personal_info_spinner_date_of_birth;
      Spinner fullPersonalInfoSpinnerDateOfBirth = rootView.findViewById(id);
      if (fullPersonalInfoSpinnerDateOfBirth == null) {
        break missingId;
      }

      id = R.id.full_personal_info_spinner_email_notification;
      Spinner fullPersonalInfoSpinnerEmailNotification = rootView.findViewById(id);
      if (fullPersonalInfoSpinnerEmailNotification == null) {
        break missingId;
      }

      id = R.id.full_personal_info_spinner_gender;
      Spinner fullPersonalInfoSpinnerGender = rootView.findViewById(id);
      if (fullPersonalInfoSpinnerGender == null) {
        break missingId;
      }

      id = R.id.full_personal_info_spinner_height;
      Spinner fullPersonalInfoSpinnerHeight = rootView.findViewById(id);
      if (fullPersonalInfoSpinnerHeight == null) {
        break missingId;
      }

      id = R.id.full_personal_info_spinner_units;
      Spinner fullPersonalInfoSpinnerUnits = rootView.findViewById(id);
      if (fullPersonalInfoSpinnerUnits == null) {
        break missingId;
      }

      id = R.id.full_personal_info_spinner_weight;
      Spinner fullPersonalInfoSpinnerWeight = rootView.findViewById(id);
      if (fullPersonalInfoSpinnerWeight == null) {
        break missingId;
      }

      id = R.id.full_personal_info_text_email;
      TextView fullPersonalInfoTextEmail = rootView.findViewById(id);
      if (fullPersonalInfoTextEmail == null) {
        break missingId;
      }

      id = R.id.full_personal_info_text_email_value;
      EditText fullPersonalInfoTextEmailValue = rootView.findViewById(id);
      if (fullPersonalInfoTextEmailValue == null) {
        break missingId;
      }

      id = R.id.full_personal_info_text_first_name;
      TextView fullPersonalInfoTextFirstName = rootView.findViewById(id);
      if (fullPersonalInfoTextFirstName == null) {
        break missingId;
      }

      id = R.id.full_personal_info_text_first_name_value;
      EditText fullPersonalInfoTextFirstNameValue = rootView.findViewById(id);
      if (fullPersonalInfoTextFirstNameValue == null) {
        break missingId;
      }

      id = R.id.full_personal_info_text_gender;
      TextView fullPersonalInfoTextGender = rootView.findViewById(id);
      if (fullPersonalInfoTextGender == null) {
        break missingId;
      }

      id = R.id.full_personal_info_text_last_name;
      TextView fullPersonalInfoTextLastName = rootView.findViewById(id);
      if (fullPersonalInfoTextLastName == null) {
        break missingId;
      }

      id = R.id.full_personal_info_text_last_name_value;
      EditText fullPersonalInfoTextLastNameValue = rootView.findViewById(id);
      if (fullPersonalInfoTextLastNameValue == null) {
        break missingId;
      }

      id = R.id.full_personal_info_text_nickname;
      TextView fullPersonalInfoTextNickname = rootView.findViewById(id);
      if (fullPersonalInfoTextNickname == null) {
        break missingId;
      }

      id = R.id.full_personal_info_text_nickname_value;
      EditText fullPersonalInfoTextNicknameValue = rootView.findViewById(id);
      if (fullPersonalInfoTextNicknameValue == null) {
        break missingId;
      }

      id = R.id.full_personal_info_text_progress_message;
      TextView fullPersonalInfoTextProgressMessage = rootView.findViewById(id);
      if (fullPersonalInfoTextProgressMessage == null) {
        break missingId;
      }

      id = R.id.full_personal_info_text_searchable_nickname;
      TextView fullPersonalInfoTextSearchableNickname = rootView.findViewById(id);
      if (fullPersonalInfoTextSearchableNickname == null) {
        break missingId;
      }

      id = R.id.full_personal_info_title_date_of_birth;
      TextView fullPersonalInfoTitleDateOfBirth = rootView.findViewById(id);
      if (fullPersonalInfoTitleDateOfBirth == null) {
        break missingId;
      }

      id = R.id.full_personal_info_title_email_notifications;
      TextView fullPersonalInfoTitleEmailNotifications = rootView.findViewById(id);
      if (fullPersonalInfoTitleEmailNotifications == null) {
        break missingId;
      }

      id = R.id.full_personal_info_title_height;
      TextView fullPersonalInfoTitleHeight = rootView.findViewById(id);
      if (fullPersonalInfoTitleHeight == null) {
        break missingId;
      }

      id = R.id.full_personal_info_title_units;
      TextView fullPersonalInfoTitleUnits = rootView.findViewById(id);
      if (fullPersonalInfoTitleUnits == null) {
        break missingId;
      }

      id = R.id.full_personal_info_title_weight;
      TextView fullPersonalInfoTitleWeight = rootView.findViewById(id);
      if (fullPersonalInfoTitleWeight == null) {
        break missingId;
      }

      id = R.id.full_personal_info_toggle_searchable_nickname;
      SwitchCompat fullPersonalInfoToggleSearchableNickname = rootView.findViewById(id);
      if (fullPersonalInfoToggleSearchableNickname == null) {
        break missingId;
      }

      id = R.id.full_personal_info_toolbar;
      Toolbar fullPersonalInfoToolbar = rootView.findViewById(id);
      if (fullPersonalInfoToolbar == null) {
        break missingId;
      }

      // Looked up as plain View, so a view of any class with this id passes.
      id = R.id.full_personal_info_view_date_of_birth;
      View fullPersonalInfoViewDateOfBirth = rootView.findViewById(id);
      if (fullPersonalInfoViewDateOfBirth == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again for the rootView
      // field, so the container field and getRoot share one object.
      return new FragmentFullPersonalInfoBinding((CoordinatorLayout) rootView,
          fullPersonalInfoAppBarLayout, fullPersonalInfoButtonUpdate, fullPersonalInfoContainer,
          fullPersonalInfoProgress, fullPersonalInfoProgressLayout, fullPersonalInfoScrollview,
          fullPersonalInfoSpinnerDateOfBirth, fullPersonalInfoSpinnerEmailNotification,
          fullPersonalInfoSpinnerGender, fullPersonalInfoSpinnerHeight, fullPersonalInfoSpinnerUnits,
          fullPersonalInfoSpinnerWeight, fullPersonalInfoTextEmail, fullPersonalInfoTextEmailValue,
          fullPersonalInfoTextFirstName, fullPersonalInfoTextFirstNameValue,
          fullPersonalInfoTextGender, fullPersonalInfoTextLastName, fullPersonalInfoTextLastNameValue,
          fullPersonalInfoTextNickname, fullPersonalInfoTextNicknameValue,
          fullPersonalInfoTextProgressMessage, fullPersonalInfoTextSearchableNickname,
          fullPersonalInfoTitleDateOfBirth, fullPersonalInfoTitleEmailNotifications,
          fullPersonalInfoTitleHeight, fullPersonalInfoTitleUnits, fullPersonalInfoTitleWeight,
          fullPersonalInfoToggleSearchableNickname, fullPersonalInfoToolbar,
          fullPersonalInfoViewDateOfBirth, guideline4);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a binding with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
