/*
 * Binds a card banner made of a MaterialButton, a rationale TextView and an ImageView, storing the
 * card as both rootView and a public field. The inflate overloads inflate the layout and call
 * bind. bind finds the button, then the rationale, then the icon under the root. It throws
 * NullPointerException for the first id it cannot resolve and otherwise returns a binding with
 * every field set.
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
public final class BannerLocationPermissionSoftDeniedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bannerLocationPermissionSoftDenied;

  @NonNull
  public final MaterialButton locationPermissionButtonRequestPermission;

  @NonNull
  public final TextView locationPermissionSoftDeniedRationale;

  @NonNull
  public final ImageView locationServiceDisabledIcon;

  private BannerLocationPermissionSoftDeniedBinding(@NonNull CardView rootView,
      @NonNull CardView bannerLocationPermissionSoftDenied,
      @NonNull MaterialButton locationPermissionButtonRequestPermission,
      @NonNull TextView locationPermissionSoftDeniedRationale,
      @NonNull ImageView locationServiceDisabledIcon) {
    this.rootView = rootView;
    this.bannerLocationPermissionSoftDenied = bannerLocationPermissionSoftDenied;
    this.locationPermissionButtonRequestPermission = locationPermissionButtonRequestPermission;
    this.locationPermissionSoftDeniedRationale = locationPermissionSoftDeniedRationale;
    this.locationServiceDisabledIcon = locationServiceDisabledIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLocationPermissionSoftDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the card comes back detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLocationPermissionSoftDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root; parent only shapes
    // layout params, and attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.banner_location_permission_soft_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLocationPermissionSoftDeniedBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // The root card is reused unchanged as the public banner field; if the layout root is not a
      // CardView, this cast throws ClassCastException first.
      CardView bannerLocationPermissionSoftDenied = (CardView) rootView;

      id = R.id.location_permission_button_request_permission;
      MaterialButton locationPermissionButtonRequestPermission = rootView.findViewById(id);
      if (locationPermissionButtonRequestPermission == null) {
        break missingId;
      }

      id = R.id.location_permission_soft_denied_rationale;
      TextView locationPermissionSoftDeniedRationale = rootView.findViewById(id);
      if (locationPermissionSoftDeniedRationale == null) {
        break missingId;
      }

      // This id, location_service_disabled_icon, appears in other banner layouts too; the search
      // runs only inside this root, so it finds this banner's own icon.
      id = R.id.location_service_disabled_icon;
      ImageView locationServiceDisabledIcon = rootView.findViewById(id);
      if (locationServiceDisabledIcon == null) {
        break missingId;
      }

      return new BannerLocationPermissionSoftDeniedBinding((CardView) rootView,
          bannerLocationPermissionSoftDenied, locationPermissionButtonRequestPermission,
          locationPermissionSoftDeniedRationale, locationServiceDisabledIcon);
    }
    // getResourceName gives the full package:type/entry name, e.g.
    // com.bridabex.personal:id/location_permission_soft_denied_rationale when the rationale is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
