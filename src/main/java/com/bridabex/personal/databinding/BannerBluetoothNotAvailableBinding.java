/*
 * Binds a card banner holding one ImageView and one TextView. inflate creates the tree from its
 * layout and passes it to bind, which checks the icon and then the text. If either is absent it
 * throws NullPointerException with that id's resource name; otherwise it returns a binding whose
 * public fields are all non-null. The root card is stored twice, as rootView and as the public
 * card field.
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

@SuppressWarnings("all")
public final class BannerBluetoothNotAvailableBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bannerBluetoothNotAvailable;

  @NonNull
  public final ImageView bluetoothNotAvailableIcon;

  @NonNull
  public final TextView bluetoothNotAvailableText;

  private BannerBluetoothNotAvailableBinding(@NonNull CardView rootView,
      @NonNull CardView bannerBluetoothNotAvailable,
      @NonNull ImageView bluetoothNotAvailableIcon,
      @NonNull TextView bluetoothNotAvailableText) {
    this.rootView = rootView;
    this.bannerBluetoothNotAvailable = bannerBluetoothNotAvailable;
    this.bluetoothNotAvailableIcon = bluetoothNotAvailableIcon;
    this.bluetoothNotAvailableText = bluetoothNotAvailableText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBluetoothNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBluetoothNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. With attachToParent true the root is added to parent by hand, and parent must then
    // not be null.
    View root = inflater.inflate(R.layout.banner_bluetooth_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBluetoothNotAvailableBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      CardView bannerBluetoothNotAvailable = (CardView) rootView;

      // The icon is looked up before the text, so when both are absent the exception names
      // com.bridabex.personal:id/bluetooth_not_available_icon.
      id = R.id.bluetooth_not_available_icon;
      ImageView bluetoothNotAvailableIcon = rootView.findViewById(id);
      if (bluetoothNotAvailableIcon == null) {
        break missingId;
      }

      id = R.id.bluetooth_not_available_text;
      TextView bluetoothNotAvailableText = rootView.findViewById(id);
      if (bluetoothNotAvailableText == null) {
        break missingId;
      }

      return new BannerBluetoothNotAvailableBinding((CardView) rootView, bannerBluetoothNotAvailable,
          bluetoothNotAvailableIcon, bluetoothNotAvailableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
