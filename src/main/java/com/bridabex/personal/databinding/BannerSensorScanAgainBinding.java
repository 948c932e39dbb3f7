/*
 * Binds a card banner holding an ImageView, a MaterialButton and a TextView, with the card stored
 * as both rootView and a public field. inflate builds the tree and passes it to bind, which
 * resolves each child by id under the root. Any absent child throws NullPointerException instead
 * of yielding a binding with a null field. The fields are final, so one binding always refers to
 * one inflated card.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

@SuppressWarnings("all")
public final class BannerSensorScanAgainBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView and as the value getRoot returns.
   */
  @NonNull
  public final CardView bannerSensorScanAgain;

  @NonNull
  public final ImageView scanAgainIcon;

  @NonNull
  public final MaterialButton sensorButtonScanAgain;

  @NonNull
  public final TextView sensorTextScanAgain;

  private BannerSensorScanAgainBinding(@NonNull CardView rootView,
      @NonNull CardView bannerSensorScanAgain, @NonNull ImageView scanAgainIcon,
      @NonNull MaterialButton sensorButtonScanAgain, @NonNull TextView sensorTextScanAgain) {
    this.rootView = rootView;
    this.bannerSensorScanAgain = bannerSensorScanAgain;
    this.scanAgainIcon = scanAgainIcon;
    this.sensorButtonScanAgain = sensorButtonScanAgain;
    this.sensorTextScanAgain = sensorTextScanAgain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSensorScanAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the card is returned detached, with no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSensorScanAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater hands back the card itself; parent only lends
    // layout params, and the addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.banner_sensor_scan_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSensorScanAgainBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      CardView bannerSensorScanAgain = (CardView) rootView;

      // Checked in the order icon, button, text; the first absent one is named, e.g. "Missing
      // required view with ID: com.bridabex.personal:id/scan_again_icon".
      id = R.id.scan_again_icon;
      ImageView scanAgainIcon = rootView.findViewById(id);
      if (scanAgainIcon == null) {
        break missingId;
      }

      id = R.id.sensor_button_scan_again;
      MaterialButton sensorButtonScanAgain = rootView.findViewById(id);
      if (sensorButtonScanAgain == null) {
        break missingId;
      }

      id = R.id.sensor_text_scan_again;
      TextView sensorTextScanAgain = rootView.findViewById(id);
      if (sensorTextScanAgain == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a failed lookup leaves the labeled block
      // early and falls through to the throw below.
      return new BannerSensorScanAgainBinding((CardView) rootView, bannerSensorScanAgain,
          scanAgainIcon, sensorButtonScanAgain, sensorTextScanAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
