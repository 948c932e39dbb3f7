/*
 * Binds the recyclerview_item_sensor row layout. The inflate overloads produce the view tree and
 * pass its root to bind, which finds the two images, the progress bar and the name text by ID.
 * bind stores them with the root, or throws a NullPointerException carrying the resource name of
 * the first ID it could not find. layoutSensor is not a separate child: it is the root
 * ConstraintLayout itself.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bridabex.personal.R;

public final class RecyclerviewItemSensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSensorPaired;

  @NonNull
  public final ImageView imageSensorRssi;

  /**
   * Same object as rootView and getRoot(), because bind assigns the root here instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout layoutSensor;

  @NonNull
  public final ProgressBar sensorProgress;

  @NonNull
  public final TextView textSensorName;

  private RecyclerviewItemSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSensorPaired, @NonNull ImageView imageSensorRssi,
      @NonNull ConstraintLayout layoutSensor, @NonNull ProgressBar sensorProgress,
      @NonNull TextView textSensorName) {
    this.rootView = rootView;
    this.imageSensorPaired = imageSensorPaired;
    this.imageSensorRssi = imageSensorRssi;
    this.layoutSensor = layoutSensor;
    this.sensorProgress = sensorProgress;
    this.textSensorName = textSensorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutParams come from parent while the returned view stays the row
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_item_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemSensorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; for example, if image_sensor_paired exists but image_sensor_rssi
    // does not, the break leaves id as R.id.image_sensor_rssi.
    missingId: {
      id = R.id.image_sensor_paired;
      ImageView imageSensorPaired = (ImageView) rootView.findViewById(id);
      if (imageSensorPaired == null) {
        break missingId;
      }

      id = R.id.image_sensor_rssi;
      ImageView imageSensorRssi = (ImageView) rootView.findViewById(id);
      if (imageSensorRssi == null) {
        break missingId;
      }

      // No lookup and no null check here: a non-ConstraintLayout root throws ClassCastException
      // instead of the missing-ID error.
      ConstraintLayout layoutSensor = (ConstraintLayout) rootView;

      id = R.id.sensor_progress;
      ProgressBar sensorProgress = (ProgressBar) rootView.findViewById(id);
      if (sensorProgress == null) {
        break missingId;
      }

      id = R.id.text_sensor_name;
      TextView textSensorName = (TextView) rootView.findViewById(id);
      if (textSensorName == null) {
        break missingId;
      }

      return new RecyclerviewItemSensorBinding((ConstraintLayout) rootView, imageSensorPaired,
          imageSensorRssi, layoutSensor, sensorProgress, textSensorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
