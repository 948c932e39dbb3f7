/*
 * Binds a card banner with a MaterialButton, a rationale TextView and an ImageView; the card
 * doubles as root and as a public field. inflate turns the layout into a view tree and passes it
 * to bind, which looks up button, rationale and icon in that order. The first missing one aborts
 * with NullPointerException carrying its resource name. When all three exist, the private
 * constructor stores them in final fields.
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
public final class BannerLocationPermissionHardDeniedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bannerLocationPermissionHardDenied;

  @NonNull
  public final MaterialButton locationPermissionButtonOpenSettings;

  @NonNull
  public final TextView locationPermissionHardDeniedRationale;

  /**
   * Its id, location_service_disabled_icon, is also used by the soft-denied and service-disabled
   * banners; the lookups stay separate because each bind searches only its own root.
   */
  @NonNull
  public final ImageView locationServiceDisabledIcon;

  private BannerLocationPermissionHardDeniedBinding(@NonNull CardView rootView,
      @NonNull CardView bannerLocationPermissionHardDenied,
      @NonNull MaterialButton locationPermissionButtonOpenSettings,
      @NonNull TextView locationPermissionHardDeniedRationale,
      @NonNull ImageView locationServiceDisabledIcon) {
    this.rootView = rootView;
    this.bannerLocationPermissionHardDenied = bannerLocationPermissionHardDenied;
    this.locationPermissionButtonOpenSettings = locationPermissionButtonOpenSettings;
    this.locationPermissionHardDeniedRationale = locationPermissionHardDeniedRationale;
    this.locationServiceDisabledIcon = locationServiceDisabledIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLocationPermissionHardDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned free-standing, with no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLocationPermissionHardDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root unattached even when a parent is given; parent only supplies
    // layout params and attaching happens below, so attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.banner_location_permission_hard_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLocationPermissionHardDeniedBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      CardView bannerLocationPermissionHardDenied = (CardView) rootView;

      // Order decides the error: with both the button and the icon absent, the message names the
      // button's id, e.g. "Missing required view with ID:
      // com.bridabex.personal:id/location_permission_button_open_settings".
      id = R.id.location_permission_button_open_settings;
      MaterialButton locationPermissionButtonOpenSettings = rootView.findViewById(id);
      if (locationPermissionButtonOpenSettings == null) {
        break missingId;
      }

      id = R.id.location_permission_hard_denied_rationale;
      TextView locationPermissionHardDeniedRationale = rootView.findViewById(id);
      if (locationPermissionHardDeniedRationale == null) {
        break missingId;
      }

      id = R.id.location_service_disabled_icon;
      ImageView locationServiceDisabledIcon = rootView.findViewById(id);
      if (locationServiceDisabledIcon == null) {
        break missingId;
      }

      return new BannerLocationPermissionHardDeniedBinding((CardView) rootView,
          bannerLocationPermissionHardDenied, locationPermissionButtonOpenSettings,
          locationPermissionHardDeniedRationale, locationServiceDisabledIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
