/*
 * Gives typed access to the views of the fragment_main layout, whose root is a ConstraintLayout.
 * The nine fields cover a ViewPager2, a toolbar inside an app bar, a progress container with its
 * bar and message text, and a notification container with its text and action button. Both inflate
 * overloads pass their result to bind. bind resolves each id under the root and calls the private
 * constructor only once every lookup has returned a view. Otherwise it throws and names the first
 * absent id, so no partially filled binding can exist.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

public final class FragmentMainBinding implements ViewBinding {
/**
 * Returned by getRoot typed as ConstraintLayout. bind obtains it by casting the view it was given,
 * not by an id lookup.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final MaterialButton buttonNotificationAction;

@NonNull
public final AppBarLayout mainAppBarLayout;

@NonNull
public final ConstraintLayout mainNotificationContainer;

@NonNull
public final ProgressBar mainProgress;

@NonNull
public final ConstraintLayout mainProgressContainer;

@NonNull
public final TextView mainProgressMessageText;

@NonNull
public final Toolbar mainToolbar;

@NonNull
public final TextView textNotification;

@NonNull
public final ViewPager2 viewPager;

/**
 * Private, so only bind creates instances, and it passes arguments already null-checked in
 * parameter order.
 */
private FragmentMainBinding(@NonNull ConstraintLayout rootView,
    @NonNull MaterialButton buttonNotificationAction, @NonNull AppBarLayout mainAppBarLayout,
    @NonNull ConstraintLayout mainNotificationContainer, @NonNull ProgressBar mainProgress,
    @NonNull ConstraintLayout mainProgressContainer, @NonNull TextView mainProgressMessageText,
    @NonNull Toolbar mainToolbar, @NonNull TextView textNotification, @NonNull ViewPager2 viewPager) {
  this.rootView = rootView;
  this.buttonNotificationAction = buttonNotificationAction;
  this.mainAppBarLayout = mainAppBarLayout;
  this.mainNotificationContainer = mainNotificationContainer;
  this.mainProgress = mainProgress;
  this.mainProgressContainer = mainProgressContainer;
  this.mainProgressMessageText = mainProgressMessageText;
  this.mainToolbar = mainToolbar;
  this.textNotification = textNotification;
  this.viewPager = viewPager;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
  // Same as calling the three-argument overload with no parent and no attaching.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false here so the inflater returns the inflated root itself. The parent
  // still supplies layout params.
  View root = inflater.inflate(R.layout.fragment_main, parent, false);
  // A true attachToParent with a null parent makes addView run on null and throw.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentMainBinding bind(@NonNull View rootView) {
  // Leaves the block with id set to the first view that is missing.
  int id;
  // The lookup order decides which id the exception reports when several are absent. If both
  // main_toolbar and view_pager are missing, main_toolbar is checked first and is the one named.
  missingId: {
    id = R.id.button_notification_action;
    MaterialButton buttonNotificationAction = (MaterialButton) rootView.findViewById(id);
    if (buttonNotificationAction == null) {
      break missingId;
    }

    id = R.id.main_app_bar_layout;
    AppBarLayout mainAppBarLayout = (AppBarLayout) rootView.findViewById(id);
    if (mainAppBarLayout == null) {
      break missingId;
    }

    id = R.id.main_notification_container;
    ConstraintLayout mainNotificationContainer = (ConstraintLayout) rootView.findViewById(id);
    if (mainNotificationContainer == null) {
      break missingId;
    }

    id = R.id.main_progress;
    ProgressBar mainProgress = (ProgressBar) rootView.findViewById(id);
    if (mainProgress == null) {
      break missingId;
    }

    id = R.id.main_progress_container;
    ConstraintLayout mainProgressContainer = (ConstraintLayout) rootView.findViewById(id);
    if (mainProgressContainer == null) {
      break missingId;
    }

    id = R.id.main_progress_message_text;
    TextView mainProgressMessageText = (TextView) rootView.findViewById(id);
    if (mainProgressMessageText == null) {
      break missingId;
    }

    id = R.id.main_toolbar;
    Toolbar mainToolbar = (Toolbar) rootView.findViewById(id);
    if (mainToolbar == null) {
      break missingId;
    }

    id = R.id.text_notification;
    TextView textNotification = (TextView) rootView.findViewById(id);
    if (textNotification == null) {
      break missingId;
    }

    id = R.id.view_pager;
    ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
    if (viewPager == null) {
      break missingId;
    }

    // The cast requires the view given to bind to be a ConstraintLayout, else ClassCastException.
    return new FragmentMainBinding((ConstraintLayout) rootView, buttonNotificationAction,
        mainAppBarLayout, mainNotificationContainer, mainProgress, mainProgressContainer,
        mainProgressMessageText, mainToolbar, textNotification, viewPager);
  }
  // getResourceName turns the int id into package:type/entry form, such as
  // com.bridabex.personal:id/view_pager, so the message is readable.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
