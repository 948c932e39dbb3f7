/*
 * Binds the splash screen's layout: a FrameLayout root holding a MaterialButton, a ViewPager and a
 * LinearLayout. inflate creates the layout detached, attaches it only on request, and passes the
 * root to bind. bind looks up the three views in order and throws a NullPointerException carrying
 * the resource name of the first one that is missing.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

public final class FragmentSplashScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton splashButtonStart;

  @NonNull
  public final ViewPager splashViewPager;

  @NonNull
  public final LinearLayout viewPagerDots;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private FragmentSplashScreenBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton splashButtonStart, @NonNull ViewPager splashViewPager,
      @NonNull LinearLayout viewPagerDots) {
    this.rootView = rootView;
    this.splashButtonStart = splashButtonStart;
    this.splashViewPager = splashViewPager;
    this.viewPagerDots = viewPagerDots;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // bind casts the root to FrameLayout, so a layout with a different root type fails with
    // ClassCastException.
    return rootView;
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually, so bind searches this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_splash_screen, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Setting id before each lookup lets a break carry the missing id out of the block.
    missingId: {
      id = R.id.splash_button_start;
      MaterialButton splashButtonStart = (MaterialButton) rootView.findViewById(id);
      if (splashButtonStart == null) {
        break missingId;
      }

      id = R.id.splash_view_pager;
      ViewPager splashViewPager = (ViewPager) rootView.findViewById(id);
      if (splashViewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_dots;
      LinearLayout viewPagerDots = (LinearLayout) rootView.findViewById(id);
      if (viewPagerDots == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded.
      return new FragmentSplashScreenBinding((FrameLayout) rootView, splashButtonStart,
          splashViewPager, viewPagerDots);
    }
    // For example, a missing view_pager_dots gives a message ending in "id/view_pager_dots".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
