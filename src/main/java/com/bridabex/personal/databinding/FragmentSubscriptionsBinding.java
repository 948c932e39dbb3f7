/*
 * Binds the fragment_subscriptions layout, whose root is a CoordinatorLayout, to typed fields for
 * its app bar, a RecyclerView and a toolbar. inflate builds the tree and calls bind. bind looks up
 * those three ids, reuses the root itself as subscriptionsContainer, and throws, naming the first
 * missing id, before the private constructor can run.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bridabex.personal.R;

public final class FragmentSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout subscriptionsAppBarLayout;

  /**
   * Refers to the same object as rootView. bind assigns it from the root rather than by lookup, so
   * it can never be missing.
   */
  @NonNull
  public final CoordinatorLayout subscriptionsContainer;

  @NonNull
  public final RecyclerView subscriptionsList;

  @NonNull
  public final Toolbar subscriptionsToolbar;

  private FragmentSubscriptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout subscriptionsAppBarLayout,
      @NonNull CoordinatorLayout subscriptionsContainer,
      @NonNull RecyclerView subscriptionsList, @NonNull Toolbar subscriptionsToolbar) {
    this.rootView = rootView;
    this.subscriptionsAppBarLayout = subscriptionsAppBarLayout;
    this.subscriptionsContainer = subscriptionsContainer;
    this.subscriptionsList = subscriptionsList;
    this.subscriptionsToolbar = subscriptionsToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.subscriptions_app_bar_layout;
      AppBarLayout subscriptionsAppBarLayout = rootView.findViewById(id);
      if (subscriptionsAppBarLayout == null) {
        break missingId;
      }

      // There is no findViewById and no null check here, because the root is the container. id
      // still holds the app bar's id, but no break can happen before the next assignment. The cast
      // throws ClassCastException if the root is not a CoordinatorLayout, before the remaining
      // lookups run.
      CoordinatorLayout subscriptionsContainer = (CoordinatorLayout) rootView;

      id = R.id.subscriptions_list;
      RecyclerView subscriptionsList = rootView.findViewById(id);
      if (subscriptionsList == null) {
        break missingId;
      }

      id = R.id.subscriptions_toolbar;
      Toolbar subscriptionsToolbar = rootView.findViewById(id);
      if (subscriptionsToolbar == null) {
        break missingId;
      }

      return new FragmentSubscriptionsBinding((CoordinatorLayout) rootView, subscriptionsAppBarLayout,
          subscriptionsContainer, subscriptionsList, subscriptionsToolbar);
    }
    // Reached only through a break, so id names the app bar, the list or the toolbar, whichever
    // was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
