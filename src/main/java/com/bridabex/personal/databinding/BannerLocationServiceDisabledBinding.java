/*
 * Binds a card banner made of an ImageView, a MaterialButton and a TextView; the root card also
 * fills the public field bannerLocationPermissionHardDenied. Every inflate path ends in bind,
 * which resolves icon, button and text by id in that order. It throws NullPointerException naming
 * the first absent id, so a returned binding never holds a null view.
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
public final class BannerLocationServiceDisabledBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView, not a separate child; bind passes the root for both.
   */
  @NonNull
  public final CardView bannerLocationPermissionHardDenied;

  @NonNull
  public final ImageView locationServiceDisabledIcon;

  @NonNull
  public final MaterialButton openLocationServiceSettings;

  @NonNull
  public final TextView textLocationServiceDisabledRationale;

  private BannerLocationServiceDisabledBinding(@NonNull CardView rootView,
      @NonNull CardView bannerLocationPermissionHardDenied,
      @NonNull ImageView locationServiceDisabledIcon,
      @NonNull MaterialButton openLocationServiceSettings,
      @NonNull TextView textLocationServiceDisabledRationale) {
    this.rootView = rootView;
    this.bannerLocationPermissionHardDenied = bannerLocationPermissionHardDenied;
    this.locationServiceDisabledIcon = locationServiceDisabledIcon;
    this.openLocationServiceSettings = openLocationServiceSettings;
    this.textLocationServiceDisabledRationale = textLocationServiceDisabledRationale;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLocationServiceDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLocationServiceDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only supplies layout params, and the manual addView
    // below runs when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_location_service_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLocationServiceDisabledBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      CardView bannerLocationPermissionHardDenied = (CardView) rootView;

      // The icon comes first, so a layout missing all three children reports
      // com.bridabex.personal:id/location_service_disabled_icon.
      id = R.id.location_service_disabled_icon;
      ImageView locationServiceDisabledIcon = rootView.findViewById(id);
      if (locationServiceDisabledIcon == null) {
        break missingId;
      }

      id = R.id.open_location_service_settings;
      MaterialButton openLocationServiceSettings = rootView.findViewById(id);
      if (openLocationServiceSettings == null) {
        break missingId;
      }

      id = R.id.text_location_service_disabled_rationale;
      TextView textLocationServiceDisabledRationale = rootView.findViewById(id);
      if (textLocationServiceDisabledRationale == null) {
        break missingId;
      }

      // The root is cast again to fill rootView; it is the same object already cast above, so both
      // fields point to one card.
      return new BannerLocationServiceDisabledBinding((CardView) rootView,
          bannerLocationPermissionHardDenied, locationServiceDisabledIcon,
          openLocationServiceSettings, textLocationServiceDisabledRationale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
