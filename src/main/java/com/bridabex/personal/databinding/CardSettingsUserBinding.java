/*
 * Binds the settings user card, whose root is a CardView, to typed fields for its barrier,
 * guideline, profile image, two texts and three buttons. It also exposes the root a second time as
 * cardView. Either inflate overload loads the layout and calls bind. bind checks each required id
 * in order, casts the root partway through, and throws a NullPointerException naming the first id
 * it cannot find. A returned binding therefore has every field set.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

public final class CardSettingsUserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * cardView is not looked up by id; bind fills it from the root itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialButton settingsUserButtonProfile;

  @NonNull
  public final MaterialButton settingsUserButtonSignOut;

  @NonNull
  public final MaterialButton settingsUserButtonSubscriptions;

  @NonNull
  public final TextView settingsUserFullName;

  @NonNull
  public final TextView settingsUserLoggedInTitle;

  @NonNull
  public final ImageView settingsUserProfileImage;

  @NonNull
  public final Guideline settingsUserTopGuideline;

  private CardSettingsUserBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull CardView cardView, @NonNull MaterialButton settingsUserButtonProfile,
      @NonNull MaterialButton settingsUserButtonSignOut,
      @NonNull MaterialButton settingsUserButtonSubscriptions,
      @NonNull TextView settingsUserFullName, @NonNull TextView settingsUserLoggedInTitle,
      @NonNull ImageView settingsUserProfileImage, @NonNull Guideline settingsUserTopGuideline) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardView = cardView;
    this.settingsUserButtonProfile = settingsUserButtonProfile;
    this.settingsUserButtonSignOut = settingsUserButtonSignOut;
    this.settingsUserButtonSubscriptions = settingsUserButtonSubscriptions;
    this.settingsUserFullName = settingsUserFullName;
    this.settingsUserLoggedInTitle = settingsUserLoggedInTitle;
    this.settingsUserProfileImage = settingsUserProfileImage;
    this.settingsUserTopGuideline = settingsUserTopGuideline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSettingsUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSettingsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflater, but attaching is left to addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_settings_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSettingsUserBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in 'id'.
    int id;
    // The lookups are limited to rootView's subtree, which keeps the shared R.id.barrier id from
    // matching a barrier in another card on the same screen.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // The cast sits after the barrier check. A missing barrier is therefore reported before a
      // root of the wrong type, and a non-CardView root throws ClassCastException here before any
      // button is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.settings_user_button_profile;
      MaterialButton settingsUserButtonProfile = rootView.findViewById(id);
      if (settingsUserButtonProfile == null) {
        break missingId;
      }

      id = R.id.settings_user_button_sign_out;
      MaterialButton settingsUserButtonSignOut = rootView.findViewById(id);
      if (settingsUserButtonSignOut == null) {
        break missingId;
      }

      id = R.id.settings_user_button_subscriptions;
      MaterialButton settingsUserButtonSubscriptions = rootView.findViewById(id);
      if (settingsUserButtonSubscriptions == null) {
        break missingId;
      }

      id = R.id.settings_user_full_name;
      TextView settingsUserFullName = rootView.findViewById(id);
      if (settingsUserFullName == null) {
        break missingId;
      }

      id = R.id.settings_user_logged_in_title;
      TextView settingsUserLoggedInTitle = rootView.findViewById(id);
      if (settingsUserLoggedInTitle == null) {
        break missingId;
      }

      id = R.id.settings_user_profile_image;
      ImageView settingsUserProfileImage = rootView.findViewById(id);
      if (settingsUserProfileImage == null) {
        break missingId;
      }

      id = R.id.settings_user_top_guideline;
      Guideline settingsUserTopGuideline = rootView.findViewById(id);
      if (settingsUserTopGuideline == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the private rootView and once as the public
      // cardView field.
      return new CardSettingsUserBinding((CardView) rootView, barrier, cardView,
          settingsUserButtonProfile, settingsUserButtonSignOut, settingsUserButtonSubscriptions,
          settingsUserFullName, settingsUserLoggedInTitle, settingsUserProfileImage,
          settingsUserTopGuideline);
    }
    // For example, if the sign-out button is missing, id holds its resource id, the subscriptions
    // button and later ids are skipped, and the message names the sign-out button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
