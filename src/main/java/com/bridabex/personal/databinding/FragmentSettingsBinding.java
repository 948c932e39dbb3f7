/*
 * Binds the settings screen's layout. The CoordinatorLayout root holds an app bar, a toolbar and a
 * NestedScrollView, plus four cards (about, sensor, settings, user), each exposed through its own
 * binding class. inflate creates the layout detached, attaches it only when asked, and passes the
 * root to bind. bind resolves the ids in a fixed order, binds each card's children through that
 * card's binding, and throws a NullPointerException naming the first id it cannot find.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bridabex.personal.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A card binding rather than a view; the card's inner views are reached through its fields.
   */
  @NonNull
  public final CardSettingsAboutBinding aboutCard;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final CardSettingsSensorBinding sensorCard;

  @NonNull
  public final AppBarLayout settingsAppBarLayout;

  @NonNull
  public final CardSettingsSettingsBinding settingsCard;

  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final CardSettingsUserBinding userCard;

  /**
   * Private; only bind calls this, after every view and card binding has been found.
   */
  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardSettingsAboutBinding aboutCard, @NonNull NestedScrollView scrollview,
      @NonNull CardSettingsSensorBinding sensorCard, @NonNull AppBarLayout settingsAppBarLayout,
      @NonNull CardSettingsSettingsBinding settingsCard, @NonNull Toolbar settingsToolbar,
      @NonNull CardSettingsUserBinding userCard) {
    this.rootView = rootView;
    this.aboutCard = aboutCard;
    this.scrollview = scrollview;
    this.sensorCard = sensorCard;
    this.settingsAppBarLayout = settingsAppBarLayout;
    this.settingsCard = settingsCard;
    this.settingsToolbar = settingsToolbar;
    this.userCard = userCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The root was cast to CoordinatorLayout in bind, so a layout with another root type fails
    // with ClassCastException before this point.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand, so bind receives this layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view for the
    // exception that follows the block.
    missingId: {
      id = R.id.about_card;
      View aboutCard = rootView.findViewById(id);
      if (aboutCard == null) {
        break missingId;
      }
      // The card's view is found as a plain View and handed to its binding's bind, which resolves
      // the card's children. Later ids are looked up only after that nested bind returns.
      CardSettingsAboutBinding binding_aboutCard = CardSettingsAboutBinding.bind(aboutCard);

      id = R.id.scrollview;
      // A view that has this id but another class fails with ClassCastException here, not with the
      // missing-id exception.
      NestedScrollView scrollview = (NestedScrollView) rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.sensor_card;
      View sensorCard = rootView.findViewById(id);
      if (sensorCard == null) {
        break missingId;
      }
      CardSettingsSensorBinding binding_sensorCard = CardSettingsSensorBinding.bind(sensorCard);

      id = R.id.settings_app_bar_layout;
      AppBarLayout settingsAppBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (settingsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.settings_card;
      View settingsCard = rootView.findViewById(id);
      if (settingsCard == null) {
        break missingId;
      }
      CardSettingsSettingsBinding binding_settingsCard = CardSettingsSettingsBinding.bind(settingsCard);

      id = R.id.settings_toolbar;
      Toolbar settingsToolbar = (Toolbar) rootView.findViewById(id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.user_card;
      View userCard = rootView.findViewById(id);
      if (userCard == null) {
        break missingId;
      }
      CardSettingsUserBinding binding_userCard = CardSettingsUserBinding.bind(userCard);

      // Only reached once all seven lookups have succeeded. Cards already bound are discarded if a
      // later lookup fails.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, binding_aboutCard, scrollview,
          binding_sensorCard, settingsAppBarLayout, binding_settingsCard, settingsToolbar,
          binding_userCard);
    }
    // For example, a missing user_card leaves id equal to R.id.user_card, and the message ends
    // with "id/user_card".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
