/*
 * Holds typed references to views of the fragment_start_measurement layout, so callers read fields
 * instead of calling findViewById. Instances come only from bind, which both inflate overloads
 * call after inflating the layout. bind looks up each required id under the root and wraps the
 * five banner views in their own binding objects. It then either passes everything to the private
 * constructor or throws, naming the first id it could not find. Once built, the object holds no
 * other state and every field is final.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

/**
 * Implements ViewBinding, so code that knows only that interface can still reach the root through
 * getRoot.
 */
public final class FragmentStartMeasurementBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from the argument of bind. bind throws ClassCastException
   * instead if the layout's root is not a ConstraintLayout. It is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding rather than a plain view: bind finds the banner's view by id and hands it to
   * BannerBluetoothDisabledBinding.bind, so the banner's inner views are reached through this
   * object. The other four Banner*Binding fields below are built the same way.
   */
  @NonNull
  public final BannerBluetoothDisabledBinding bannerBluetoothDisabled;

  @NonNull
  public final BannerBluetoothNotAvailableBinding bannerBluetoothNotAvailable;

  /**
   * Kept as a plain LinearLayout, unlike the banner fields around it, because bind looks it up
   * directly and does not wrap it.
   */
  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final BannerLocationPermissionHardDeniedBinding bannerLocationPermissionHardDenied;

  @NonNull
  public final BannerLocationPermissionSoftDeniedBinding bannerLocationPermissionSoftDenied;

  @NonNull
  public final BannerLocationServiceDisabledBinding bannerLocationServiceDisabled;

  @NonNull
  public final MaterialButton buttonDetailedInstructions;

  @NonNull
  public final ImageButton buttonStart;

  /**
   * The startMeasurementEcg* fields, from here through startMeasurementEcgStateText, form a group
   * of eleven views named in parallel to the startMeasurementOmega* group further down. Both
   * groups have battery icon and text, divider, progress, signal title, state text, state
   * description, and done and error icons. Only this group has the heart-rate icon and text.
   */
  @NonNull
  public final ImageView startMeasurementEcgBatteryIcon;

  @NonNull
  public final TextView startMeasurementEcgBatteryText;

  /**
   * Typed only as View, so callers get no subclass methods, and bind accepts a view of any class
   * under this id.
   */
  @NonNull
  public final View startMeasurementEcgDivider;

  @NonNull
  public final ImageView startMeasurementEcgHeartRateIcon;

  @NonNull
  public final TextView startMeasurementEcgHeartRateText;

  @NonNull
  public final ProgressBar startMeasurementEcgProgress;

  @NonNull
  public final TextView startMeasurementEcgSignalTitle;

  @NonNull
  public final TextView startMeasurementEcgStateDescText;

  @NonNull
  public final ImageView startMeasurementEcgStateDoneIcon;

  @NonNull
  public final ImageView startMeasurementEcgStateErrorIcon;

  @NonNull
  public final TextView startMeasurementEcgStateText;

  @NonNull
  public final TextView startMeasurementInstructions;

  /**
   * A LinearLayout container, distinct from startMeasurementNoiseWarningText below, so the
   * container and its text are two separate references.
   */
  @NonNull
  public final LinearLayout startMeasurementNoiseWarning;

  @NonNull
  public final TextView startMeasurementNoiseWarningText;

  /**
   * Start of the startMeasurementOmega* counterpart to the Ecg group. In place of heart-rate views
   * it has startMeasurementOmegaValueIcon and startMeasurementOmegaValueText.
   */
  @NonNull
  public final ImageView startMeasurementOmegaBatteryIcon;

  @NonNull
  public final TextView startMeasurementOmegaBatteryText;

  @NonNull
  public final View startMeasurementOmegaDivider;

  @NonNull
  public final ProgressBar startMeasurementOmegaProgress;

  @NonNull
  public final TextView startMeasurementOmegaSignalTitle;

  @NonNull
  public final TextView startMeasurementOmegaStateDescText;

  @NonNull
  public final ImageView startMeasurementOmegaStateDoneIcon;

  @NonNull
  public final ImageView startMeasurementOmegaStateErrorIcon;

  @NonNull
  public final TextView startMeasurementOmegaStateText;

  @NonNull
  public final ImageView startMeasurementOmegaValueIcon;

  @NonNull
  public final TextView startMeasurementOmegaValueText;

  @NonNull
  public final TextView startMeasurementStartMeasurementTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentStartMeasurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull BannerBluetoothDisabledBinding bannerBluetoothDisabled,
      @NonNull BannerBluetoothNotAvailableBinding bannerBluetoothNotAvailable,
      @NonNull LinearLayout bannerContainer,
      @NonNull BannerLocationPermissionHardDeniedBinding bannerLocationPermissionHardDenied,
      @NonNull BannerLocationPermissionSoftDeniedBinding bannerLocationPermissionSoftDenied,
      @NonNull BannerLocationServiceDisabledBinding bannerLocationServiceDisabled,
      @NonNull MaterialButton buttonDetailedInstructions, @NonNull ImageButton buttonStart,
      @NonNull ImageView startMeasurementEcgBatteryIcon,
      @NonNull TextView startMeasurementEcgBatteryText, @NonNull View startMeasurementEcgDivider,
      @NonNull ImageView startMeasurementEcgHeartRateIcon,
      @NonNull TextView startMeasurementEcgHeartRateText,
      @NonNull ProgressBar startMeasurementEcgProgress,
      @NonNull TextView startMeasurementEcgSignalTitle,
      @NonNull TextView startMeasurementEcgStateDescText,
      @NonNull ImageView startMeasurementEcgStateDoneIcon,
      @NonNull ImageView startMeasurementEcgStateErrorIcon,
      @NonNull TextView startMeasurementEcgStateText,
      @NonNull TextView startMeasurementInstructions,
      @NonNull LinearLayout startMeasurementNoiseWarning,
      @NonNull TextView startMeasurementNoiseWarningText,
      @NonNull ImageView startMeasurementOmegaBatteryIcon,
      @NonNull TextView startMeasurementOmegaBatteryText,
      @NonNull View startMeasurementOmegaDivider,
      @NonNull ProgressBar startMeasurementOmegaProgress,
      @NonNull TextView startMeasurementOmegaSignalTitle,
      @NonNull TextView startMeasurementOmegaStateDescText,
      @NonNull ImageView startMeasurementOmegaStateDoneIcon,
      @NonNull ImageView startMeasurementOmegaStateErrorIcon,
      @NonNull TextView startMeasurementOmegaStateText,
      @NonNull ImageView startMeasurementOmegaValueIcon,
      @NonNull TextView startMeasurementOmegaValueText,
      @NonNull TextView startMeasurementStartMeasurementTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerBluetoothDisabled = bannerBluetoothDisabled;
    this.bannerBluetoothNotAvailable = bannerBluetoothNotAvailable;
    this.bannerContainer = bannerContainer;
    this.bannerLocationPermissionHardDenied = bannerLocationPermissionHardDenied;
    this.bannerLocationPermissionSoftDenied = bannerLocationPermissionSoftDenied;
    this.bannerLocationServiceDisabled = bannerLocationServiceDisabled;
    this.buttonDetailedInstructions = buttonDetailedInstructions;
    this.buttonStart = buttonStart;
    this.startMeasurementEcgBatteryIcon = startMeasurementEcgBatteryIcon;
    this.startMeasurementEcgBatteryText = startMeasurementEcgBatteryText;
    this.startMeasurementEcgDivider = startMeasurementEcgDivider;
    this.startMeasurementEcgHeartRateIcon = startMeasurementEcgHeartRateIcon;
    this.startMeasurementEcgHeartRateText = startMeasurementEcgHeartRateText;
    this.startMeasurementEcgProgress = startMeasurementEcgProgress;
    this.startMeasurementEcgSignalTitle = startMeasurementEcgSignalTitle;
    this.startMeasurementEcgStateDescText = startMeasurementEcgStateDescText;
    this.startMeasurementEcgStateDoneIcon = startMeasurementEcgStateDoneIcon;
    this.startMeasurementEcgStateErrorIcon = startMeasurementEcgStateErrorIcon;
    this.startMeasurementEcgStateText = startMeasurementEcgStateText;
    this.startMeasurementInstructions = startMeasurementInstructions;
    this.startMeasurementNoiseWarning = startMeasurementNoiseWarning;
    this.startMeasurementNoiseWarningText = startMeasurementNoiseWarningText;
    this.startMeasurementOmegaBatteryIcon = startMeasurementOmegaBatteryIcon;
    this.startMeasurementOmegaBatteryText = startMeasurementOmegaBatteryText;
    this.startMeasurementOmegaDivider = startMeasurementOmegaDivider;
    this.startMeasurementOmegaProgress = startMeasurementOmegaProgress;
    this.startMeasurementOmegaSignalTitle = startMeasurementOmegaSignalTitle;
    this.startMeasurementOmegaStateDescText = startMeasurementOmegaStateDescText;
    this.startMeasurementOmegaStateDoneIcon = startMeasurementOmegaStateDoneIcon;
    this.startMeasurementOmegaStateErrorIcon = startMeasurementOmegaStateErrorIcon;
    this.startMeasurementOmegaStateText = startMeasurementOmegaStateText;
    this.startMeasurementOmegaValueIcon = startMeasurementOmegaValueIcon;
    this.startMeasurementOmegaValueText = startMeasurementOmegaValueText;
    this.startMeasurementStartMeasurementTitle = startMeasurementStartMeasurementTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the object bind received, already cast; no lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. As with LayoutInflater whenever parent is null, the
   * layout params declared on the root are then not built against any parent.
   */
  @NonNull
  public static FragmentStartMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, passing parent only so the root's layout params are
   * built for it. It then adds the root to parent itself when asked. With attachToParent true,
   * parent must be non-null, because parent.addView is called on it directly and a null parent
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentStartMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs because it casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_start_measurement, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws for a missing id, the root is
      // already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id in a fixed order inside the labelled block. The first lookup that returns
   * null breaks out and skips the constructor. The code after the block then turns the id still
   * held in id into a resource name for the exception. findViewById searches the whole tree under
   * rootView, so a view is found at any depth.
   */
  @NonNull
  public static FragmentStartMeasurementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The block exits normally only through the return at its end. Every break lands at the
    // exception below, so code after the block runs only on failure.
    missingId: {
      // id is written before each findViewById, not after, so at any break it still names the view
      // that failed. For example, if the layout had no button_start view, id would hold
      // R.id.button_start when the break runs, and the message would end with that resource's
      // name.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Found as a plain View and null-checked before wrapping, so a missing banner is reported
      // with its own id from this method.
      id = R.id.banner_bluetooth_disabled;
      View bannerBluetoothDisabled = rootView.findViewById(id);
      if (bannerBluetoothDisabled == null) {
        break missingId;
      }
      // Wrapping happens at once, in lookup order, so an exception from the nested bind would
      // leave this method before any later id is checked.
      BannerBluetoothDisabledBinding binding_bannerBluetoothDisabled = BannerBluetoothDisabledBinding.bind(bannerBluetoothDisabled);

      id = R.id.banner_bluetooth_not_available;
      View bannerBluetoothNotAvailable = rootView.findViewById(id);
      if (bannerBluetoothNotAvailable == null) {
        break missingId;
      }
      BannerBluetoothNotAvailableBinding binding_bannerBluetoothNotAvailable = BannerBluetoothNotAvailableBinding.bind(bannerBluetoothNotAvailable);

      // Looked up directly, so this method does not check whether the banner views sit inside it;
      // each banner is found from rootView by its own id.
      id = R.id.banner_container;
      LinearLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_location_permission_hard_denied;
      View bannerLocationPermissionHardDenied = rootView.findViewById(id);
      if (bannerLocationPermissionHardDenied == null) {
        break missingId;
      }
      BannerLocationPermissionHardDeniedBinding binding_bannerLocationPermissionHardDenied = BannerLocationPermissionHardDeniedBinding.bind(bannerLocationPermissionHardDenied);

      id = R.id.banner_location_permission_soft_denied;
      View bannerLocationPermissionSoftDenied = rootView.findViewById(id);
      if (bannerLocationPermissionSoftDenied == null) {
        break missingId;
      }
      BannerLocationPermissionSoftDeniedBinding binding_bannerLocationPermissionSoftDenied = BannerLocationPermissionSoftDeniedBinding.bind(bannerLocationPermissionSoftDenied);

      id = R.id.banner_location_service_disabled;
      View bannerLocationServiceDisabled = rootView.findViewById(id);
      if (bannerLocationServiceDisabled == null) {
        break missingId;
      }
      BannerLocationServiceDisabledBinding binding_bannerLocationServiceDisabled = BannerLocationServiceDisabledBinding.bind(bannerLocationServiceDisabled);

      id = R.id.button_detailed_instructions;
      // The generic result is cast to MaterialButton on assignment. A view of another class under
      // this id therefore throws ClassCastException here rather than taking the missing-id path,
      // and the same holds for every typed lookup in this method.
      MaterialButton buttonDetailedInstructions = rootView.findViewById(id);
      if (buttonDetailedInstructions == null) {
        break missingId;
      }

      id = R.id.button_start;
      ImageButton buttonStart = rootView.findViewById(id);
      if (buttonStart == null) {
        break missingId;
      }

      // Checks run in alphabetical order of the field names. When several ids are missing, only
      // the first in this order is reported, and the next one shows up only once that view is
      // present.
      id = R.id.start_measurement_ecg_battery_icon;
      ImageView startMeasurementEcgBatteryIcon = rootView.findViewById(id);
      if (startMeasurementEcgBatteryIcon == null) {
        break missingId;
      }

      id = R.id.start_measurement_ecg_battery_text;
      TextView startMeasurementEcgBatteryText = rootView.findViewById(id);
      if (startMeasurementEcgBatteryText == null) {
        break missingId;
      }

      id = R.id.start_measurement_ecg_divider;
      View startMeasurementEcgDivider = rootView.findViewById(id);
      if (startMeasurementEcgDivider == null) {
        break missingId;
      }

      id = R.id.start_measurement_ecg_heart_rate_icon;
      ImageView startMeasurementEcgHeartRateIcon = rootView.findViewById(id);
      if (startMeasurementEcgHeartRateIcon == null) {
        break missingId;
      }

      id = R.id.start_measurement_ecg_heart_rate_text;
      TextView startMeasurementEcgHeartRateText = rootView.findViewById(id);
      if (startMeasurementEcgHeartRateText == null) {
        break missingId;
      }

      id = R.id.start_measurement_ecg_progress;
      ProgressBar startMeasurementEcgProgress = rootView.findViewById(id);
      if (startMeasurementEcgProgress == null) {
        break missingId;
      }

      id = R.id.start_measurement_ecg_signal_title;
      TextView startMeasurementEcgSignalTitle = rootView.findViewById(id);
      if (startMeasurementEcgSignalTitle == null) {
        break missingId;
      }

      id = R.id.start_measurement_ecg_state_desc_text;
      TextView startMeasurementEcgStateDescText = rootView.findViewById(id);
      if (startMeasurementEcgStateDescText == null) {
        break missingId;
      }

      id = R.id.start_measurement_ecg_state_done_icon;
      ImageView startMeasurementEcgStateDoneIcon = rootView.findViewById(id);
      if (startMeasurementEcgStateDoneIcon == null) {
        break missingId;
      }

      id = R.id.start_measurement_ecg_state_error_icon;
      ImageView startMeasurementEcgStateErrorIcon = rootView.findViewById(id);
      if (startMeasurementEcgStateErrorIcon == null) {
        break missingId;
      }

      id = R.id.start_measurement_ecg_state_text;
      TextView startMeasurementEcgStateText = rootView.findViewById(id);
      if (startMeasurementEcgStateText == null) {
        break missingId;
      }

      id = R.id.start_measurement_instructions;
      TextView startMeasurementInstructions = rootView.findViewById(id);
      if (startMeasurementInstructions == null) {
        break missingId;
      }

      id = R.id.start_measurement_noise_warning;
      LinearLayout startMeasurementNoiseWarning = rootView.findViewById(id);
      if (startMeasurementNoiseWarning == null) {
        break missingId;
      }

      id = R.id.start_measurement_noise_warning_text;
      TextView startMeasurementNoiseWarningText = rootView.findViewById(id);
      if (startMeasurementNoiseWarningText == null) {
        break missingId;
      }

      // The Omega lookups mirror the Ecg ones above field for field, except that the value icon
      // and text, checked last in this group, replace the heart-rate views.
      id = R.id.start_measurement_omega_battery_icon;
      ImageView startMeasurementOmegaBatteryIcon = rootView.findViewById(id);
      if (startMeasurementOmegaBatteryIcon == null) {
        break missingId;
      }

      id = R.id.start_measurement_omega_battery_text;
      TextView startMeasurementOmegaBatteryText = rootView.findViewById(id);
      if (startMeasurementOmegaBatteryText == null) {
        break missingId;
      }

      id = R.id.start_measurement_omega_divider;
      View startMeasurementOmegaDivider = rootView.findViewById(id);
      if (startMeasurementOmegaDivider == null) {
        break missingId;
      }

      id = R.id.start_measurement_omega_progress;
      ProgressBar startMeasurementOmegaProgress = rootView.findViewById(id);
      if (startMeasurementOmegaProgress == null) {
        break missingId;
      }

      id = R.id.start_measurement_omega_signal_title;
      TextView startMeasurementOmegaSignalTitle = rootView.findViewById(id);
      if (startMeasurementOmegaSignalTitle == null) {
        break missingId;
      }

      id = R.id.start_measurement_omega_state_desc_text;
      TextView startMeasurementOmegaStateDescText = rootView.findViewById(id);
      if (startMeasurementOmegaStateDescText == null) {
        break missingId;
      }

      id = R.id.start_measurement_omega_state_done_icon;
      ImageView startMeasurementOmegaStateDoneIcon = rootView.findViewById(id);
      if (startMeasurementOmegaStateDoneIcon == null) {
        break missingId;
      }

      id = R.id.start_measurement_omega_state_error_icon;
      ImageView startMeasurementOmegaStateErrorIcon = rootView.findViewById(id);
      if (startMeasurementOmegaStateErrorIcon == null) {
        break missingId;
      }

      id = R.id.start_measurement_omega_state_text;
      TextView startMeasurementOmegaStateText = rootView.findViewById(id);
      if (startMeasurementOmegaStateText == null) {
        break missingId;
      }

      id = R.id.start_measurement_omega_value_icon;
      ImageView startMeasurementOmegaValueIcon = rootView.findViewById(id);
      if (startMeasurementOmegaValueIcon == null) {
        break missingId;
      }

      id = R.id.start_measurement_omega_value_text;
      TextView startMeasurementOmegaValueText = rootView.findViewById(id);
      if (startMeasurementOmegaValueText == null) {
        break missingId;
      }

      id = R.id.start_measurement_start_measurement_title;
      TextView startMeasurementStartMeasurementTitle = rootView.findViewById(id);
      if (startMeasurementStartMeasurementTitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required id was found.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts rootView again for the private rootView field. The arguments must follow the
      // constructor's parameter order, and for the banners the call passes the binding_* wrappers,
      // not the raw banner views.
      return new FragmentStartMeasurementBinding((ConstraintLayout) rootView, appBarLayout,
          binding_bannerBluetoothDisabled, binding_bannerBluetoothNotAvailable, bannerContainer,
          binding_bannerLocationPermissionHardDenied, binding_bannerLocationPermissionSoftDenied,
          binding_bannerLocationServiceDisabled, buttonDetailedInstructions, buttonStart,
          startMeasurementEcgBatteryIcon, startMeasurementEcgBatteryText,
          startMeasurementEcgDivider, startMeasurementEcgHeartRateIcon,
          startMeasurementEcgHeartRateText, startMeasurementEcgProgress,
          startMeasurementEcgSignalTitle, startMeasurementEcgStateDescText,
          startMeasurementEcgStateDoneIcon, startMeasurementEcgStateErrorIcon,
          startMeasurementEcgStateText, startMeasurementInstructions, startMeasurementNoiseWarning,
          startMeasurementNoiseWarningText, startMeasurementOmegaBatteryIcon,
          startMeasurementOmegaBatteryText, startMeasurementOmegaDivider,
          startMeasurementOmegaProgress, startMeasurementOmegaSignalTitle,
          startMeasurementOmegaStateDescText, startMeasurementOmegaStateDoneIcon,
          startMeasurementOmegaStateErrorIcon, startMeasurementOmegaStateText,
          startMeasurementOmegaValueIcon, startMeasurementOmegaValueText,
          startMeasurementStartMeasurementTitle, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required id; no partly built binding is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
