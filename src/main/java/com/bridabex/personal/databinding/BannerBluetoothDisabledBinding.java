/*
 * Binds a card banner made of a MaterialButton, an ImageView and a TextView, taking the card
 * itself as both root and a public field. inflate builds the view tree and hands it to bind, which
 * resolves the three children by id. Only after all are found does it create the binding;
 * otherwise it throws NullPointerException naming the first id it could not find. getRoot returns
 * the card for placing in a hierarchy.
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
public final class BannerBluetoothDisabledBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bannerBluetoothDisabled;

  @NonNull
  public final MaterialButton bluetoothDisabledButtonEnableBluetooth;

  @NonNull
  public final ImageView bluetoothDisabledIcon;

  @NonNull
  public final TextView bluetoothDisabledText;

  private BannerBluetoothDisabledBinding(@NonNull CardView rootView,
      @NonNull CardView bannerBluetoothDisabled,
      @NonNull MaterialButton bluetoothDisabledButtonEnableBluetooth,
      @NonNull ImageView bluetoothDisabledIcon, @NonNull TextView bluetoothDisabledText) {
    this.rootView = rootView;
    this.bannerBluetoothDisabled = bannerBluetoothDisabled;
    this.bluetoothDisabledButtonEnableBluetooth = bluetoothDisabledButtonEnableBluetooth;
    this.bluetoothDisabledIcon = bluetoothDisabledIcon;
    this.bluetoothDisabledText = bluetoothDisabledText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBluetoothDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBluetoothDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only supplies layout params, and attachToParent
    // decides the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_bluetooth_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBluetoothDisabledBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // Casting first means a root that is not a CardView throws ClassCastException before any
      // child lookup.
      CardView bannerBluetoothDisabled = (CardView) rootView;

      // Checked in the order button, icon, text; the first absent one names the exception, e.g.
      // "Missing required view with ID: com.bridabex.personal:id/bluetooth_disabled_icon".
      id = R.id.bluetooth_disabled_button_enable_bluetooth;
      MaterialButton bluetoothDisabledButtonEnableBluetooth = rootView.findViewById(id);
      if (bluetoothDisabledButtonEnableBluetooth == null) {
        break missingId;
      }

      id = R.id.bluetooth_disabled_icon;
      ImageView bluetoothDisabledIcon = rootView.findViewById(id);
      if (bluetoothDisabledIcon == null) {
        break missingId;
      }

      id = R.id.bluetooth_disabled_text;
      TextView bluetoothDisabledText = rootView.findViewById(id);
      if (bluetoothDisabledText == null) {
        break missingId;
      }

      return new BannerBluetoothDisabledBinding((CardView) rootView, bannerBluetoothDisabled,
          bluetoothDisabledButtonEnableBluetooth, bluetoothDisabledIcon, bluetoothDisabledText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
