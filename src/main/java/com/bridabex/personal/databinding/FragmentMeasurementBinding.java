/*
 * Gives typed access to the views of the fragment_measurement layout, whose root is a
 * ConstraintLayout, through twenty-five public final fields. These fields are an app bar with a
 * toolbar and title, a cancel button, a standalone progress bar and a text view, and two parallel
 * groups of icons, texts, a progress bar, a title and a divider, one named for ECG and one for
 * Omega. They also include a noise warning layout with its text and the custom RealTimeECGView and
 * RealTimeOmegaView. Both inflate overloads pass the inflated root to bind. bind looks up all
 * twenty-five ids in a fixed order and builds the binding only if none is missing; otherwise it
 * throws naming the first absent id. The fields never change after construction.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bridabex.personal.ui.measurement.RealTimeECGView;
import com.bridabex.personal.ui.measurement.RealTimeOmegaView;

/**
 * Every instance holds all twenty-five views non-null, since bind is the only caller of the
 * constructor and checks each lookup first.
 */
public final class FragmentMeasurementBinding implements ViewBinding {
/**
 * Reached through getRoot, typed as ConstraintLayout. It comes from casting the view handed to
 * bind.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final AppBarLayout appBarLayout;

@NonNull
public final MaterialButton buttonCancel;

/**
 * Typed as plain View because bind stores the lookup result without a narrower cast. Any view
 * class with this id is accepted, as with measurementEcgDivider and measurementOmegaDivider.
 */
@NonNull
public final View measurementDivider;

@NonNull
public final ImageView measurementEcgBatteryIcon;

@NonNull
public final TextView measurementEcgBatteryText;

@NonNull
public final View measurementEcgDivider;

@NonNull
public final ImageView measurementEcgHeartRateIcon;

@NonNull
public final TextView measurementEcgHeartRateText;

@NonNull
public final ProgressBar measurementEcgProgress;

@NonNull
public final TextView measurementEcgSignalTitle;

@NonNull
public final LinearLayout measurementNoiseWarning;

@NonNull
public final TextView measurementNoiseWarningText;

@NonNull
public final ImageView measurementOmegaBatteryIcon;

@NonNull
public final TextView measurementOmegaBatteryText;

@NonNull
public final View measurementOmegaDivider;

@NonNull
public final ProgressBar measurementOmegaProgress;

@NonNull
public final TextView measurementOmegaSignalTitle;

@NonNull
public final ImageView measurementOmegaValueIcon;

@NonNull
public final TextView measurementOmegaValueText;

@NonNull
public final TextView measurementTitle;

/**
 * Looked up by progress_bar. It is a separate view from measurementEcgProgress and
 * measurementOmegaProgress, which have their own ids.
 */
@NonNull
public final ProgressBar progressBar;

@NonNull
public final TextView textReceivingEcg;

@NonNull
public final Toolbar toolbar;

/**
 * Must be a RealTimeECGView or a subclass under view_ecg. The cast in bind throws
 * ClassCastException for any other class. The same holds for viewOmega and RealTimeOmegaView under
 * view_omega.
 */
@NonNull
public final RealTimeECGView viewEcg;

@NonNull
public final RealTimeOmegaView viewOmega;

/**
 * Private, so only bind constructs instances. Many parameters share a type: ten TextView, four
 * ImageView, three ProgressBar and three View. Swapping two arguments of the same type in the call
 * from bind would compile and silently bind the wrong views, so that call must follow this order
 * exactly.
 */
private FragmentMeasurementBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonCancel,
    @NonNull View measurementDivider, @NonNull ImageView measurementEcgBatteryIcon,
    @NonNull TextView measurementEcgBatteryText, @NonNull View measurementEcgDivider,
    @NonNull ImageView measurementEcgHeartRateIcon, @NonNull TextView measurementEcgHeartRateText,
    @NonNull ProgressBar measurementEcgProgress, @NonNull TextView measurementEcgSignalTitle,
    @NonNull LinearLayout measurementNoiseWarning, @NonNull TextView measurementNoiseWarningText,
    @NonNull ImageView measurementOmegaBatteryIcon, @NonNull TextView measurementOmegaBatteryText,
    @NonNull View measurementOmegaDivider, @NonNull ProgressBar measurementOmegaProgress,
    @NonNull TextView measurementOmegaSignalTitle, @NonNull ImageView measurementOmegaValueIcon,
    @NonNull TextView measurementOmegaValueText, @NonNull TextView measurementTitle,
    @NonNull ProgressBar progressBar, @NonNull TextView textReceivingEcg, @NonNull Toolbar toolbar,
    @NonNull RealTimeECGView viewEcg, @NonNull RealTimeOmegaView viewOmega) {
  this.rootView = rootView;
  this.appBarLayout = appBarLayout;
  this.buttonCancel = buttonCancel;
  this.measurementDivider = measurementDivider;
  this.measurementEcgBatteryIcon = measurementEcgBatteryIcon;
  this.measurementEcgBatteryText = measurementEcgBatteryText;
  this.measurementEcgDivider = measurementEcgDivider;
  this.measurementEcgHeartRateIcon = measurementEcgHeartRateIcon;
  this.measurementEcgHeartRateText = measurementEcgHeartRateText;
  this.measurementEcgProgress = measurementEcgProgress;
  this.measurementEcgSignalTitle = measurementEcgSignalTitle;
  this.measurementNoiseWarning = measurementNoiseWarning;
  this.measurementNoiseWarningText = measurementNoiseWarningText;
  this.measurementOmegaBatteryIcon = measurementOmegaBatteryIcon;
  this.measurementOmegaBatteryText = measurementOmegaBatteryText;
  this.measurementOmegaDivider = measurementOmegaDivider;
  this.measurementOmegaProgress = measurementOmegaProgress;
  this.measurementOmegaSignalTitle = measurementOmegaSignalTitle;
  this.measurementOmegaValueIcon = measurementOmegaValueIcon;
  this.measurementOmegaValueText = measurementOmegaValueText;
  this.measurementTitle = measurementTitle;
  this.progressBar = progressBar;
  this.textReceivingEcg = textReceivingEcg;
  this.toolbar = toolbar;
  this.viewEcg = viewEcg;
  this.viewOmega = viewOmega;
}

/**
 * Overrides ViewBinding's View-typed getRoot with the narrower ConstraintLayout, so
 * layout-specific calls on the root need no cast.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
  // Equivalent to the three-argument overload with a null parent and no attaching. The root's
  // layout_* attributes then have no parent to resolve against.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentMeasurementBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is forced to false so the inflater returns the inflated root instead of the
  // parent, while still building layout params from a non-null parent.
  View root = inflater.inflate(R.layout.fragment_measurement, parent, false);
  // A true attachToParent needs a non-null parent, since addView is invoked on it unconditionally
  // in this branch.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Works on any view inflated from this layout. The view passed in must be a ConstraintLayout, or
 * the cast at construction throws ClassCastException.
 */
@NonNull
public static FragmentMeasurementBinding bind(@NonNull View rootView) {
  // Leaves the block with id set to the first view that is missing.
  int id;
  // Each lookup searches rootView's own tree. The fixed order decides which id is reported when
  // several are absent. For example, if both measurement_title and view_omega are missing,
  // measurement_title comes first and is the one named.
  missingId: {
    id = R.id.app_bar_layout;
    AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
    if (appBarLayout == null) {
      break missingId;
    }

    id = R.id.button_cancel;
    MaterialButton buttonCancel = (MaterialButton) rootView.findViewById(id);
    if (buttonCancel == null) {
      break missingId;
    }

    id = R.id.measurement_divider;
    View measurementDivider = rootView.findViewById(id);
    if (measurementDivider == null) {
      break missingId;
    }

    id = R.id.measurement_ecg_battery_icon;
    ImageView measurementEcgBatteryIcon = (ImageView) rootView.findViewById(id);
    if (measurementEcgBatteryIcon == null) {
      break missingId;
    }

    id = R.id.measurement_ecg_battery_text;
    TextView measurementEcgBatteryText = (TextView) rootView.findViewById(id);
    if (measurementEcgBatteryText == null) {
      break missingId;
    }

    id = R.id.measurement_ecg_divider;
    View measurementEcgDivider = rootView.findViewById(id);
    if (measurementEcgDivider == null) {
      break missingId;
    }

    id = R.id.measurement_ecg_heart_rate_icon;
    ImageView measurementEcgHeartRateIcon = (ImageView) rootView.findViewById(id);
    if (measurementEcgHeartRateIcon == null) {
      break missingId;
    }

    id = R.id.measurement_ecg_heart_rate_text;
    TextView measurementEcgHeartRateText = (TextView) rootView.findViewById(id);
    if (measurementEcgHeartRateText == null) {
      break missingId;
    }

    id = R.id.measurement_ecg_progress;
    ProgressBar measurementEcgProgress = (ProgressBar) rootView.findViewById(id);
    if (measurementEcgProgress == null) {
      break missingId;
    }

    id = R.id.measurement_ecg_signal_title;
    TextView measurementEcgSignalTitle = (TextView) rootView.findViewById(id);
    if (measurementEcgSignalTitle == null) {
      break missingId;
    }

    id = R.id.measurement_noise_warning;
    LinearLayout measurementNoiseWarning = (LinearLayout) rootView.findViewById(id);
    if (measurementNoiseWarning == null) {
      break missingId;
    }

    id = R.id.measurement_noise_warning_text;
    TextView measurementNoiseWarningText = (TextView) rootView.findViewById(id);
    if (measurementNoiseWarningText == null) {
      break missingId;
    }

    id = R.id.measurement_omega_battery_icon;
    ImageView measurementOmegaBatteryIcon = (ImageView) rootView.findViewById(id);
    if (measurementOmegaBatteryIcon == null) {
      break missingId;
    }

    id = R.id.measurement_omega_battery_text;
    TextView measurementOmegaBatteryText = (TextView) rootView.findViewById(id);
    if (measurementOmegaBatteryText == null) {
      break missingId;
    }

    id = R.id.measurement_omega_divider;
    View measurementOmegaDivider = rootView.findViewById(id);
    if (measurementOmegaDivider == null) {
      break missingId;
    }

    id = R.id.measurement_omega_progress;
    ProgressBar measurementOmegaProgress = (ProgressBar) rootView.findViewById(id);
    if (measurementOmegaProgress == null) {
      break missingId;
    }

    id = R.id.measurement_omega_signal_title;
    TextView measurementOmegaSignalTitle = (TextView) rootView.findViewById(id);
    if (measurementOmegaSignalTitle == null) {
      break missingId;
    }

    id = R.id.measurement_omega_value_icon;
    ImageView measurementOmegaValueIcon = (ImageView) rootView.findViewById(id);
    if (measurementOmegaValueIcon == null) {
      break missingId;
    }

    id = R.id.measurement_omega_value_text;
    TextView measurementOmegaValueText = (TextView) rootView.findViewById(id);
    if (measurementOmegaValueText == null) {
      break missingId;
    }

    id = R.id.measurement_title;
    TextView measurementTitle = (TextView) rootView.findViewById(id);
    if (measurementTitle == null) {
      break missingId;
    }

    id = R.id.progress_bar;
    ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
    if (progressBar == null) {
      break missingId;
    }

    id = R.id.text_receiving_ecg;
    TextView textReceivingEcg = (TextView) rootView.findViewById(id);
    if (textReceivingEcg == null) {
      break missingId;
    }

    id = R.id.toolbar;
    Toolbar toolbar = (Toolbar) rootView.findViewById(id);
    if (toolbar == null) {
      break missingId;
    }

    id = R.id.view_ecg;
    // A view with this id but a different class fails this cast before the null check, so the
    // error is a ClassCastException rather than the missing-view message.
    RealTimeECGView viewEcg = (RealTimeECGView) rootView.findViewById(id);
    if (viewEcg == null) {
      break missingId;
    }

    id = R.id.view_omega;
    RealTimeOmegaView viewOmega = (RealTimeOmegaView) rootView.findViewById(id);
    if (viewOmega == null) {
      break missingId;
    }

    // Reached only when all twenty-five lookups returned a view. The arguments follow the
    // constructor's parameter order one for one.
    return new FragmentMeasurementBinding((ConstraintLayout) rootView, appBarLayout, buttonCancel,
        measurementDivider, measurementEcgBatteryIcon, measurementEcgBatteryText,
        measurementEcgDivider, measurementEcgHeartRateIcon, measurementEcgHeartRateText,
        measurementEcgProgress, measurementEcgSignalTitle, measurementNoiseWarning,
        measurementNoiseWarningText, measurementOmegaBatteryIcon, measurementOmegaBatteryText,
        measurementOmegaDivider, measurementOmegaProgress, measurementOmegaSignalTitle,
        measurementOmegaValueIcon, measurementOmegaValueText, measurementTitle, progressBar,
        textReceivingEcg, toolbar, viewEcg, viewOmega);
  }
  // Example: if every view up to measurement_noise_warning is found but
  // measurement_noise_warning_text is not, id still holds that constant. The message then ends
  // with com.bridabex.personal:id/measurement_noise_warning_text, the package:type/entry form that
  // getResourceName returns.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
