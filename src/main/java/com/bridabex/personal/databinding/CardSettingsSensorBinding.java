/*
 * Binds the settings sensor card, whose root is a CardView, to typed fields for a barrier, a
 * guideline, an image, a button and four text views. Inflation through either overload always ends
 * in bind, which looks up the eight ids in a fixed order. The first id that is not found stops the
 * lookups and becomes the subject of a NullPointerException, so a returned binding holds all eight
 * views.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

public final class CardSettingsSensorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The barrier uses the id R.id.barrier, which the user card's binding also looks up. Each
   * binding searches only beneath its own root, so the two cards do not pick up each other's
   * barrier.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView sensorImageSelected;

  @NonNull
  public final MaterialButton settingsSensorButtonSelectSensor;

  @NonNull
  public final TextView settingsSensorDescription;

  /**
   * The no-selected-sensor text and the sensor-name text are both required, so the layout must
   * contain both views for bind to succeed.
   */
  @NonNull
  public final TextView settingsSensorNoSelectedSensor;

  @NonNull
  public final TextView settingsSensorSensorName;

  @NonNull
  public final TextView settingsSensorTitle;

  @NonNull
  public final Guideline settingsSensorTopGuideline;

  private CardSettingsSensorBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull ImageView sensorImageSelected,
      @NonNull MaterialButton settingsSensorButtonSelectSensor,
      @NonNull TextView settingsSensorDescription,
      @NonNull TextView settingsSensorNoSelectedSensor,
      @NonNull TextView settingsSensorSensorName, @NonNull TextView settingsSensorTitle,
      @NonNull Guideline settingsSensorTopGuideline) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.sensorImageSelected = sensorImageSelected;
    this.settingsSensorButtonSelectSensor = settingsSensorButtonSelectSensor;
    this.settingsSensorDescription = settingsSensorDescription;
    this.settingsSensorNoSelectedSensor = settingsSensorNoSelectedSensor;
    this.settingsSensorSensorName = settingsSensorSensorName;
    this.settingsSensorTitle = settingsSensorTitle;
    this.settingsSensorTopGuideline = settingsSensorTopGuideline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSettingsSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSettingsSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params; attaching is done by
    // addView, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_settings_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSettingsSensorBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in 'id'.
    int id;
    // Lookups run in the same order as the fields, so if several views are missing, the barrier is
    // reported before the others.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.sensor_image_selected;
      ImageView sensorImageSelected = rootView.findViewById(id);
      if (sensorImageSelected == null) {
        break missingId;
      }

      id = R.id.settings_sensor_button_select_sensor;
      MaterialButton settingsSensorButtonSelectSensor = rootView.findViewById(id);
      if (settingsSensorButtonSelectSensor == null) {
        break missingId;
      }

      id = R.id.settings_sensor_description;
      TextView settingsSensorDescription = rootView.findViewById(id);
      if (settingsSensorDescription == null) {
        break missingId;
      }

      id = R.id.settings_sensor_no_selected_sensor;
      TextView settingsSensorNoSelectedSensor = rootView.findViewById(id);
      if (settingsSensorNoSelectedSensor == null) {
        break missingId;
      }

      id = R.id.settings_sensor_sensor_name;
      TextView settingsSensorSensorName = rootView.findViewById(id);
      if (settingsSensorSensorName == null) {
        break missingId;
      }

      id = R.id.settings_sensor_title;
      TextView settingsSensorTitle = rootView.findViewById(id);
      if (settingsSensorTitle == null) {
        break missingId;
      }

      id = R.id.settings_sensor_top_guideline;
      Guideline settingsSensorTopGuideline = rootView.findViewById(id);
      if (settingsSensorTopGuideline == null) {
        break missingId;
      }

      // The cast to CardView comes after the last lookup. A root of another type fails with
      // ClassCastException only after all eight children have been found.
      return new CardSettingsSensorBinding((CardView) rootView, barrier, sensorImageSelected,
          settingsSensorButtonSelectSensor, settingsSensorDescription,
          settingsSensorNoSelectedSensor, settingsSensorSensorName, settingsSensorTitle,
          settingsSensorTopGuideline);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message.
    // For example, a missing sensor image stops the block at its lookup and the exception names
    // that image's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
