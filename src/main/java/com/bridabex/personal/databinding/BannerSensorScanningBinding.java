/*
 * Binds a card banner with a ProgressBar and a TextView, keeping the card as both rootView and a
 * public field. inflate creates the view tree and hands it to bind. bind looks up the progress bar
 * and then the text, and throws NullPointerException naming the first one not found.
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
public final class BannerSensorScanningBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bannerSensorScanning;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textSensorScanning;

  private BannerSensorScanningBinding(@NonNull CardView rootView,
      @NonNull CardView bannerSensorScanning, @NonNull ProgressBar progressbar,
      @NonNull TextView textSensorScanning) {
    this.rootView = rootView;
    this.bannerSensorScanning = bannerSensorScanning;
    this.progressbar = progressbar;
    this.textSensorScanning = textSensorScanning;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSensorScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSensorScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only lends layout params, and the manual
    // addView runs when attachToParent is true, failing if parent is null.
    View root = inflater.inflate(R.layout.banner_sensor_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSensorScanningBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      CardView bannerSensorScanning = (CardView) rootView;

      // progressbar is the same id the initializing banner uses; there is no clash, since
      // findViewById only searches this root's subtree.
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.text_sensor_scanning;
      TextView textSensorScanning = rootView.findViewById(id);
      if (textSensorScanning == null) {
        break missingId;
      }

      return new BannerSensorScanningBinding((CardView) rootView, bannerSensorScanning, progressbar,
          textSensorScanning);
    }
    // id holds whichever lookup failed, e.g. if only the text is missing the message ends in
    // com.bridabex.personal:id/text_sensor_scanning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
