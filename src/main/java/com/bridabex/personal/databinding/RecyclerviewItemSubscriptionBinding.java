/*
 * Binds the recyclerview_item_subscription layout, a CardView root holding six required TextViews.
 * Either inflate overload builds the card and calls bind, which fetches each text view by ID in
 * field order. bind stores them through the private constructor, or throws a NullPointerException
 * naming the first ID not found. Callers then fill the text views directly through the public
 * fields and add getRoot() wherever the card is shown.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bridabex.personal.R;

public final class RecyclerviewItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView subscriptionDaysLeft;

  @NonNull
  public final TextView subscriptionExpired;

  @NonNull
  public final TextView subscriptionName;

  @NonNull
  public final TextView subscriptionType;

  @NonNull
  public final TextView subscriptionValid;

  @NonNull
  public final TextView subscriptionValidValue;

  /**
   * Private so that instances come only from bind, which guarantees all six text views and the
   * root are non-null.
   */
  private RecyclerviewItemSubscriptionBinding(@NonNull CardView rootView,
      @NonNull TextView subscriptionDaysLeft, @NonNull TextView subscriptionExpired,
      @NonNull TextView subscriptionName, @NonNull TextView subscriptionType,
      @NonNull TextView subscriptionValid, @NonNull TextView subscriptionValidValue) {
    this.rootView = rootView;
    this.subscriptionDaysLeft = subscriptionDaysLeft;
    this.subscriptionExpired = subscriptionExpired;
    this.subscriptionName = subscriptionName;
    this.subscriptionType = subscriptionType;
    this.subscriptionValid = subscriptionValid;
    this.subscriptionValidValue = subscriptionValidValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is returned detached and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attachment happens afterwards through addView,
    // so inflate returns the card rather than parent. A null parent with attachToParent set to
    // true fails at addView.
    View root = inflater.inflate(R.layout.recyclerview_item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was absent.
    // For example, if the first four are found but subscription_valid is not, the error names
    // subscription_valid and subscription_valid_value is never searched.
    missingId: {
      id = R.id.subscription_days_left;
      TextView subscriptionDaysLeft = (TextView) rootView.findViewById(id);
      if (subscriptionDaysLeft == null) {
        break missingId;
      }

      id = R.id.subscription_expired;
      TextView subscriptionExpired = (TextView) rootView.findViewById(id);
      if (subscriptionExpired == null) {
        break missingId;
      }

      id = R.id.subscription_name;
      TextView subscriptionName = (TextView) rootView.findViewById(id);
      if (subscriptionName == null) {
        break missingId;
      }

      id = R.id.subscription_type;
      TextView subscriptionType = (TextView) rootView.findViewById(id);
      if (subscriptionType == null) {
        break missingId;
      }

      id = R.id.subscription_valid;
      TextView subscriptionValid = (TextView) rootView.findViewById(id);
      if (subscriptionValid == null) {
        break missingId;
      }

      id = R.id.subscription_valid_value;
      TextView subscriptionValidValue = (TextView) rootView.findViewById(id);
      if (subscriptionValidValue == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all text views are found; a different root
      // type throws ClassCastException.
      return new RecyclerviewItemSubscriptionBinding((CardView) rootView, subscriptionDaysLeft,
          subscriptionExpired, subscriptionName, subscriptionType, subscriptionValid,
          subscriptionValidValue);
    }
    // Resolves the numeric ID to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
