/*
 * Wraps the inflated unknown-error banner, whose root is a CardView, and keeps typed references to
 * its icon and message so callers do not repeat id lookups. Both inflate overloads load the same
 * layout and finish in bind, and bind can also take a view inflated elsewhere. bind checks the two
 * child ids in order and throws at the first one it cannot find, so a returned binding never has a
 * null field.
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

import com.bridabex.personal.R;

public final class BannerUnknownErrorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bannerUnknownError;

  @NonNull
  public final ImageView sensorUnknownErrorIcon;

  @NonNull
  public final TextView sensorUnknownErrorMessage;

  private BannerUnknownErrorBinding(@NonNull CardView rootView,
      @NonNull CardView bannerUnknownError, @NonNull ImageView sensorUnknownErrorIcon,
      @NonNull TextView sensorUnknownErrorMessage) {
    this.rootView = rootView;
    this.bannerUnknownError = bannerUnknownError;
    this.sensorUnknownErrorIcon = sensorUnknownErrorIcon;
    this.sensorUnknownErrorMessage = sensorUnknownErrorMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerUnknownErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerUnknownErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the root is added
    // with addView instead, so the value handed to bind is the inflated card and not the parent.
    // That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_unknown_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerUnknownErrorBinding bind(@NonNull View rootView) {
    // The root view is itself the banner card. The cast throws ClassCastException for any other
    // view type before any child is checked, and bannerUnknownError ends up as the same object as
    // rootView.
    CardView bannerUnknownError = (CardView) rootView;

    // The first missing view leaves the block with its id in 'id'.
    int id;
    missingId: {
      id = R.id.sensor_unknown_error_icon;
      ImageView sensorUnknownErrorIcon = rootView.findViewById(id);
      if (sensorUnknownErrorIcon == null) {
        break missingId;
      }

      id = R.id.sensor_unknown_error_message;
      TextView sensorUnknownErrorMessage = rootView.findViewById(id);
      if (sensorUnknownErrorMessage == null) {
        break missingId;
      }

      return new BannerUnknownErrorBinding((CardView) rootView, bannerUnknownError,
          sensorUnknownErrorIcon, sensorUnknownErrorMessage);
    }
    // Only the first missing id reaches this point. For example, if the icon is absent, the
    // message view is never looked up and the exception names only the icon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
