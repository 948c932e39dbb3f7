/*
 * Binds the sensor screen's layout and holds each child in a final field: an app bar and toolbar,
 * nine banner sub-layouts, a LinearLayout message area, three text views and a recycler view.
 * inflate creates the layout detached, attaches it only on request, and hands the root to bind.
 * bind resolves the children in a fixed order and stops at the first id it cannot find. A banner
 * is not stored as a plain view: its view is passed to that banner's own binding bind, so the
 * banner's inner children are resolved during this same call. The object holds only references to
 * views that stay in the hierarchy under getRoot.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bridabex.personal.R;

public final class FragmentSensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the banner's binding object, not its root view; the banner's children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final BannerBluetoothDisabledBinding bannerBluetoothDisabled;

  @NonNull
  public final BannerBluetoothNotAvailableBinding bannerBluetoothNotAvailable;

  @NonNull
  public final BannerInitializingBluetoothBinding bannerInitializingBluetooth;

  @NonNull
  public final BannerLocationPermissionHardDeniedBinding bannerLocationPermissionHardDenied;

  @NonNull
  public final BannerLocationPermissionSoftDeniedBinding bannerLocationPermissionSoftDenied;

  @NonNull
  public final BannerLocationServiceDisabledBinding bannerLocationServiceDisabled;

  @NonNull
  public final BannerSensorScanAgainBinding bannerSensorScanAgain;

  @NonNull
  public final BannerSensorScanningBinding bannerSensorScanning;

  @NonNull
  public final BannerUnknownErrorBinding bannerUnknownError;

  /**
   * All remaining fields are plain views, cast directly to the declared type during bind.
   */
  @NonNull
  public final LinearLayout sensorMessageLayout;

  @NonNull
  public final TextView sensorsDebug;

  @NonNull
  public final TextView sensorsHelpText;

  @NonNull
  public final TextView sensorsHelpTitle;

  @NonNull
  public final RecyclerView sensorsRecyclerViewSensors;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every view and nested
   * binding for null.
   */
  private FragmentSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull BannerBluetoothDisabledBinding bannerBluetoothDisabled,
      @NonNull BannerBluetoothNotAvailableBinding bannerBluetoothNotAvailable,
      @NonNull BannerInitializingBluetoothBinding bannerInitializingBluetooth,
      @NonNull BannerLocationPermissionHardDeniedBinding bannerLocationPermissionHardDenied,
      @NonNull BannerLocationPermissionSoftDeniedBinding bannerLocationPermissionSoftDenied,
      @NonNull BannerLocationServiceDisabledBinding bannerLocationServiceDisabled,
      @NonNull BannerSensorScanAgainBinding bannerSensorScanAgain,
      @NonNull BannerSensorScanningBinding bannerSensorScanning,
      @NonNull BannerUnknownErrorBinding bannerUnknownError,
      @NonNull LinearLayout sensorMessageLayout, @NonNull TextView sensorsDebug,
      @NonNull TextView sensorsHelpText, @NonNull TextView sensorsHelpTitle,
      @NonNull RecyclerView sensorsRecyclerViewSensors, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerBluetoothDisabled = bannerBluetoothDisabled;
    this.bannerBluetoothNotAvailable = bannerBluetoothNotAvailable;
    this.bannerInitializingBluetooth = bannerInitializingBluetooth;
    this.bannerLocationPermissionHardDenied = bannerLocationPermissionHardDenied;
    this.bannerLocationPermissionSoftDenied = bannerLocationPermissionSoftDenied;
    this.bannerLocationServiceDisabled = bannerLocationServiceDisabled;
    this.bannerSensorScanAgain = bannerSensorScanAgain;
    this.bannerSensorScanning = bannerSensorScanning;
    this.bannerUnknownError = bannerUnknownError;
    this.sensorMessageLayout = sensorMessageLayout;
    this.sensorsDebug = sensorsDebug;
    this.sensorsHelpText = sensorsHelpText;
    this.sensorsHelpTitle = sensorsHelpTitle;
    this.sensorsRecyclerViewSensors = sensorsRecyclerViewSensors;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is cast to ConstraintLayout in bind, so a layout with a different root type fails
    // with ClassCastException before this can return anything.
    return rootView;
  }

  @NonNull
  public static FragmentSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller is responsible for adding
    // getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with true returns the parent; adding the
    // view by hand keeps root equal to the layout's own top view for bind.
    View root = inflater.inflate(R.layout.fragment_sensor, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers that attach must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each step sets id before the lookup, so breaking out leaves id naming exactly the view that
    // was not found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_bluetooth_disabled;
      // Found as a plain View, because the banner's binding class casts the view to whatever root
      // type its own layout declares.
      View bannerBluetoothDisabled = rootView.findViewById(id);
      if (bannerBluetoothDisabled == null) {
        break missingId;
      }
      // The nested bind runs before the next id is assigned. Any exception it throws propagates
      // directly from that call and never reaches the missing-id message at the end of this
      // method.
      BannerBluetoothDisabledBinding binding_bannerBluetoothDisabled = BannerBluetoothDisabledBinding.bind(bannerBluetoothDisabled);

      id = R.id.banner_bluetooth_not_available;
      View bannerBluetoothNotAvailable = rootView.findViewById(id);
      if (bannerBluetoothNotAvailable == null) {
        break missingId;
      }
      // Same two-step pattern as the first banner: find the view by id, then bind its children
      // through that banner's binding class.
      BannerBluetoothNotAvailableBinding binding_bannerBluetoothNotAvailable = BannerBluetoothNotAvailableBinding.bind(bannerBluetoothNotAvailable);

      id = R.id.banner_initializing_bluetooth;
      View bannerInitializingBluetooth = rootView.findViewById(id);
      if (bannerInitializingBluetooth == null) {
        break missingId;
      }
      BannerInitializingBluetoothBinding binding_bannerInitializingBluetooth = BannerInitializingBluetoothBinding.bind(bannerInitializingBluetooth);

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

      id = R.id.banner_sensor_scan_again;
      View bannerSensorScanAgain = rootView.findViewById(id);
      if (bannerSensorScanAgain == null) {
        break missingId;
      }
      BannerSensorScanAgainBinding binding_bannerSensorScanAgain = BannerSensorScanAgainBinding.bind(bannerSensorScanAgain);

      id = R.id.banner_sensor_scanning;
      View bannerSensorScanning = rootView.findViewById(id);
      if (bannerSensorScanning == null) {
        break missingId;
      }
      BannerSensorScanningBinding binding_bannerSensorScanning = BannerSensorScanningBinding.bind(bannerSensorScanning);

      id = R.id.banner_unknown_error;
      View bannerUnknownError = rootView.findViewById(id);
      if (bannerUnknownError == null) {
        break missingId;
      }
      // This is the last banner. All nine nested binds have now succeeded, so every banner's
      // children are resolved before any of the plain views below is looked up.
      BannerUnknownErrorBinding binding_bannerUnknownError = BannerUnknownErrorBinding.bind(bannerUnknownError);

      id = R.id.sensor_message_layout;
      // A view that has this id but is not a LinearLayout fails here with ClassCastException, not
      // with the missing-id exception.
      LinearLayout sensorMessageLayout = (LinearLayout) rootView.findViewById(id);
      if (sensorMessageLayout == null) {
        break missingId;
      }

      id = R.id.sensors_debug;
      TextView sensorsDebug = (TextView) rootView.findViewById(id);
      if (sensorsDebug == null) {
        break missingId;
      }

      id = R.id.sensors_help_text;
      TextView sensorsHelpText = (TextView) rootView.findViewById(id);
      if (sensorsHelpText == null) {
        break missingId;
      }

      id = R.id.sensors_help_title;
      TextView sensorsHelpTitle = (TextView) rootView.findViewById(id);
      if (sensorsHelpTitle == null) {
        break missingId;
      }

      id = R.id.sensors_recycler_view_sensors;
      // The RecyclerView is only bound here. Nothing in this class sets its adapter or layout
      // manager, so the caller must supply them.
      RecyclerView sensorsRecyclerViewSensors = (RecyclerView) rootView.findViewById(id);
      if (sensorsRecyclerViewSensors == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups succeed. Views already found are discarded if a
      // later lookup breaks, so a partial binding never escapes.
      return new FragmentSensorBinding((ConstraintLayout) rootView, appBarLayout,
          binding_bannerBluetoothDisabled, binding_bannerBluetoothNotAvailable,
          binding_bannerInitializingBluetooth, binding_bannerLocationPermissionHardDenied,
          binding_bannerLocationPermissionSoftDenied, binding_bannerLocationServiceDisabled,
          binding_bannerSensorScanAgain, binding_bannerSensorScanning, binding_bannerUnknownError,
          sensorMessageLayout, sensorsDebug, sensorsHelpText, sensorsHelpTitle,
          sensorsRecyclerViewSensors, toolbar);
    }
    // For example, if banner_sensor_scanning is absent, id still holds
    // R.id.banner_sensor_scanning, and the message ends with "id/banner_sensor_scanning".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
