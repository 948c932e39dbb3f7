/*
 * Binds the fragment_personal_info layout, whose root is a FrameLayout, to twenty-two public final
 * view fields. The inflate overloads inflate the tree and pass its root to bind. bind runs
 * twenty-one findViewById checks in a fixed order and takes the remaining field, the container,
 * straight from the root itself. Construction happens only after every check passes. The first
 * missing ID stops the process with a NullPointerException carrying that ID's resource name. Each
 * spinner is paired with title text fields, and all of them, along with a plain View and a
 * Guideline, are required.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

public final class FragmentPersonalInfoBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public personalInfoContainer field refers to this same
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final MaterialButton personalInfoButtonUpdate;

  /**
   * Holds the root, not a child found by ID, so it is never null once bind succeeds and never
   * appears in a missing-view message.
   */
  @NonNull
  public final FrameLayout personalInfoContainer;

  @NonNull
  public final ProgressBar personalInfoProgress;

  @NonNull
  public final ConstraintLayout personalInfoProgressLayout;

  @NonNull
  public final ScrollView personalInfoScrollView;

  @NonNull
  public final Spinner personalInfoSpinnerDateOfBirth;

  @NonNull
  public final Spinner personalInfoSpinnerEmailNotification;

  @NonNull
  public final Spinner personalInfoSpinnerGender;

  @NonNull
  public final Spinner personalInfoSpinnerHeight;

  @NonNull
  public final Spinner personalInfoSpinnerUnits;

  @NonNull
  public final Spinner personalInfoSpinnerWeight;

  @NonNull
  public final TextView personalInfoTextDescription;

  @NonNull
  public final TextView personalInfoTextGender;

  @NonNull
  public final TextView personalInfoTextProgressMessage;

  @NonNull
  public final TextView personalInfoTitle;

  @NonNull
  public final TextView personalInfoTitleDateOfBirth;

  @NonNull
  public final TextView personalInfoTitleEmailNotifications;

  @NonNull
  public final TextView personalInfoTitleHeight;

  @NonNull
  public final TextView personalInfoTitleUnits;

  @NonNull
  public final TextView personalInfoTitleWeight;

  @NonNull
  public final View personalInfoViewDateOfBirth;

  /**
   * Receives the root twice, as rootView and as personalInfoContainer, because bind passes the
   * same cast root for both.
   */
  private FragmentPersonalInfoBinding(@NonNull FrameLayout rootView, @NonNull Guideline guideline4,
      @NonNull MaterialButton personalInfoButtonUpdate,
      @NonNull FrameLayout personalInfoContainer, @NonNull ProgressBar personalInfoProgress,
      @NonNull ConstraintLayout personalInfoProgressLayout,
      @NonNull ScrollView personalInfoScrollView,
      @NonNull Spinner personalInfoSpinnerDateOfBirth,
      @NonNull Spinner personalInfoSpinnerEmailNotification,
      @NonNull Spinner personalInfoSpinnerGender, @NonNull Spinner personalInfoSpinnerHeight,
      @NonNull Spinner personalInfoSpinnerUnits, @NonNull Spinner personalInfoSpinnerWeight,
      @NonNull TextView personalInfoTextDescription, @NonNull TextView personalInfoTextGender,
      @NonNull TextView personalInfoTextProgressMessage, @NonNull TextView personalInfoTitle,
      @NonNull TextView personalInfoTitleDateOfBirth,
      @NonNull TextView personalInfoTitleEmailNotifications,
      @NonNull TextView personalInfoTitleHeight, @NonNull TextView personalInfoTitleUnits,
      @NonNull TextView personalInfoTitleWeight, @NonNull View personalInfoViewDateOfBirth) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.personalInfoButtonUpdate = personalInfoButtonUpdate;
    this.personalInfoContainer = personalInfoContainer;
    this.personalInfoProgress = personalInfoProgress;
    this.personalInfoProgressLayout = personalInfoProgressLayout;
    this.personalInfoScrollView = personalInfoScrollView;
    this.personalInfoSpinnerDateOfBirth = personalInfoSpinnerDateOfBirth;
    this.personalInfoSpinnerEmailNotification = personalInfoSpinnerEmailNotification;
    this.personalInfoSpinnerGender = personalInfoSpinnerGender;
    this.personalInfoSpinnerHeight = personalInfoSpinnerHeight;
    this.personalInfoSpinnerUnits = personalInfoSpinnerUnits;
    this.personalInfoSpinnerWeight = personalInfoSpinnerWeight;
    this.personalInfoTextDescription = personalInfoTextDescription;
    this.personalInfoTextGender = personalInfoTextGender;
    this.personalInfoTextProgressMessage = personalInfoTextProgressMessage;
    this.personalInfoTitle = personalInfoTitle;
    this.personalInfoTitleDateOfBirth = personalInfoTitleDateOfBirth;
    this.personalInfoTitleEmailNotifications = personalInfoTitleEmailNotifications;
    this.personalInfoTitleHeight = personalInfoTitleHeight;
    this.personalInfoTitleUnits = personalInfoTitleUnits;
    this.personalInfoTitleWeight = personalInfoTitleWeight;
    this.personalInfoViewDateOfBirth = personalInfoViewDateOfBirth;
  }

  /**
   * Returns the FrameLayout root, identical to personalInfoContainer.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment; the caller is responsible for adding the root to a
   * hierarchy.
   */
  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout root. A non-null parent
    // only provides layout params for that root.
    View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
    // Manual attachment needs a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the ID in force at a break is still available to the
    // exception code after it.
    int id;
    // Lookups run in this fixed order, each assigning id before searching rootView and its
    // descendants. The first null result breaks out, so if both personal_info_spinner_gender and
    // personal_info_title are missing, only the gender spinner is reported.
    missingId: {
      // The Guideline is a ConstraintLayout helper with no drawn content, yet it is required like
      // any visible child; without it, binding fails at the very first step.
      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.personal_info_button_update;
      MaterialButton personalInfoButtonUpdate = rootView.findViewById(id);
      if (personalInfoButtonUpdate == null) {
        break missingId;
      }

      // The container is the root, taken by cast rather than by lookup, so it has no null check
      // and does not change id. If the root is not a FrameLayout, this throws ClassCastException
      // before the remaining lookups run.
      FrameLayout personalInfoContainer = (FrameLayout) rootView;

      id = R.id.personal_info_progress;
      ProgressBar personalInfoProgress = rootView.findViewById(id);
      if (personalInfoProgress == null) {
        break missingId;
      }

      id = R.id.personal_info_progress_layout;
      ConstraintLayout personalInfoProgressLayout = rootView.findViewById(id);
      if (personalInfoProgressLayout == null) {
        break missingId;
      }

      id = R.id.personal_info_scroll_view;
      ScrollView personalInfoScrollView = rootView.findViewById(id);
      if (personalInfoScrollView == null) {
        break missingId;
      }

      id = R.id.personal_info_spinner_date_of_birth;
      Spinner personalInfoSpinnerDateOfBirth = rootView.findViewById(id);
      if (personalInfoSpinnerDateOfBirth == null) {
        break missingId;
      }

      id = R.id.personal_info_spinner_email_notification;
      Spinner personalInfoSpinnerEmailNotification = rootView.findViewById(id);
      if (personalInfoSpinnerEmailNotification == null) {
        break missingId;
      }

      id = R.id.personal_info_spinner_gender;
      Spinner personalInfoSpinnerGender = rootView.findViewById(id);
      if (personalInfoSpinnerGender == null) {
        break missingId;
      }

      id = R.id.personal_info_spinner_height;
      Spinner personalInfoSpinnerHeight = rootView.findViewById(id);
      if (personalInfoSpinnerHeight == null) {
        break missingId;
      }

      id = R.id.personal_info_spinner_units;
      Spinner personalInfoSpinnerUnits = rootView.findViewById(id);
      if (personalInfoSpinnerUnits == null) {
        break missingId;
      }

      id = R.id.personal_info_spinner_weight;
      Spinner personalInfoSpinnerWeight = rootView.findViewById(id);
      if (personalInfoSpinnerWeight == null) {
        break missingId;
      }

      id = R.id.personal_info_text_description;
      TextView personalInfoTextDescription = rootView.findViewById(id);
      if (personalInfoTextDescription == null) {
        break missingId;
      }

      id = R.id.personal_info_text_gender;
      TextView personalInfoTextGender = rootView.findViewById(id);
      if (personalInfoTextGender == null) {
        break missingId;
      }

      id = R.id.personal_info_text_progress_message;
      TextView personalInfoTextProgressMessage = rootView.findViewById(id);
      if (personalInfoTextProgressMessage == null) {
        break missingId;
      }

      id = R.id.personal_info_title;
      TextView personalInfoTitle = rootView.findViewById(id);
      if (personalInfoTitle == null) {
        break missingId;
      }

      id = R.id.personal_info_title_date_of_birth;
      TextView personalInfoTitleDateOfBirth = rootView.findViewById(id);
      if (personalInfoTitleDateOfBirth == null) {
        break missingId;
      }

      id = R.id.personal_info_title_email_notifications;
      TextView personalInfoTitleEmailNotifications = rootView.findViewById(id);
      if (personalInfoTitleEmailNotifications == null) {
        break missingId;
      }

      id = R.id.personal_info_title_height;
      TextView personalInfoTitleHeight = rootView.findViewById(id);
      if (personalInfoTitleHeight == null) {
        break missingId;
      }

      id = R.id.personal_info_title_units;
      TextView personalInfoTitleUnits = rootView.findViewById(id);
      if (personalInfoTitleUnits == null) {
        break missingId;
      }

      id = R.id.personal_info_title_weight;
      TextView personalInfoTitleWeight = rootView.findViewById(id);
      if (personalInfoTitleWeight == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying this ID satisfies the lookup; only its
      // absence fails.
      id = R.id.personal_info_view_date_of_birth;
      View personalInfoViewDateOfBirth = rootView.findViewById(id);
      if (personalInfoViewDateOfBirth == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root is cast again here, which
      // cannot fail because the same cast already succeeded for the container.
      return new FragmentPersonalInfoBinding((FrameLayout) rootView, guideline4,
          personalInfoButtonUpdate, personalInfoContainer, personalInfoProgress,
          personalInfoProgressLayout, personalInfoScrollView, personalInfoSpinnerDateOfBirth,
          personalInfoSpinnerEmailNotification, personalInfoSpinnerGender, personalInfoSpinnerHeight,
          personalInfoSpinnerUnits, personalInfoSpinnerWeight, personalInfoTextDescription,
          personalInfoTextGender, personalInfoTextProgressMessage, personalInfoTitle,
          personalInfoTitleDateOfBirth, personalInfoTitleEmailNotifications, personalInfoTitleHeight,
          personalInfoTitleUnits, personalInfoTitleWeight, personalInfoViewDateOfBirth);
    }
    // id still holds the failed lookup's value, for example R.id.personal_info_title_units if that
    // view is absent. getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
