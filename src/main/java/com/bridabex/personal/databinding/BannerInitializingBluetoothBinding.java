/*
 * Binds a card banner holding a ProgressBar and a TextView, with the card stored as both rootView
 * and a public field. Each inflate path ends in bind, which finds the progress bar and then the
 * message by id. It throws NullPointerException naming the first one absent, so no binding with a
 * null child is ever returned.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bridabex.personal.R;

@SuppressWarnings("all")
public final class BannerInitializingBluetoothBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bannerInitializingBluetooth;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView sensorInitializingMessage;

  private BannerInitializingBluetoothBinding(@NonNull CardView rootView,
      @NonNull CardView bannerInitializingBluetooth, @NonNull ProgressBar progressbar,
      @NonNull TextView sensorInitializingMessage) {
    this.rootView = rootView;
    this.bannerInitializingBluetooth = bannerInitializingBluetooth;
    this.progressbar = progressbar;
    this.sensorInitializingMessage = sensorInitializingMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInitializingBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInitializingBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only lends layout params, and the addView below
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.banner_initializing_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInitializingBluetoothBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // A root that is not a CardView fails here with ClassCastException, before any child is
      // checked.
      CardView bannerInitializingBluetooth = (CardView) rootView;

      // The id progressbar is also looked up by BannerSensorScanningBinding; ids may repeat across
      // layouts because each search is limited to this root's own subtree.
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.sensor_initializing_message;
      TextView sensorInitializingMessage = rootView.findViewById(id);
      if (sensorInitializingMessage == null) {
        break missingId;
      }

      return new BannerInitializingBluetoothBinding((CardView) rootView, bannerInitializingBluetooth,
          progressbar, sensorInitializingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
