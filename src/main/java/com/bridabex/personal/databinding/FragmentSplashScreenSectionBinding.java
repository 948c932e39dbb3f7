/*
 * Binds one splash section layout: a FrameLayout root holding two Guidelines, an ImageView and two
 * TextViews. inflate creates it detached, attaches it only when asked, and calls bind, which looks
 * up each child by id in order and throws a NullPointerException naming the first one missing.
 * Unlike the other fields, frameLayout is not looked up by id: it is the root itself, so
 * frameLayout and getRoot refer to the same object.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bridabex.personal.R;

public final class FragmentSplashScreenSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView splashSectionImage;

  @NonNull
  public final TextView splashSectionMessage;

  @NonNull
  public final TextView splashSectionTitle;

  /**
   * Private; bind is the only caller, after every lookup has succeeded.
   */
  private FragmentSplashScreenSectionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ImageView splashSectionImage, @NonNull TextView splashSectionMessage,
      @NonNull TextView splashSectionTitle) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.splashSectionImage = splashSectionImage;
    this.splashSectionMessage = splashSectionMessage;
    this.splashSectionTitle = splashSectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashScreenSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view that the caller must add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashScreenSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand, so bind gets this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_splash_screen_section, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashScreenSectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view.
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails with ClassCastException
      // before any missing-id check runs.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.guideline;
      // Guidelines are looked up and checked like any other view; if either is missing, the
      // binding fails.
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.splash_section_image;
      ImageView splashSectionImage = (ImageView) rootView.findViewById(id);
      if (splashSectionImage == null) {
        break missingId;
      }

      id = R.id.splash_section_message;
      TextView splashSectionMessage = (TextView) rootView.findViewById(id);
      if (splashSectionMessage == null) {
        break missingId;
      }

      id = R.id.splash_section_title;
      TextView splashSectionTitle = (TextView) rootView.findViewById(id);
      if (splashSectionTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as frameLayout.
      return new FragmentSplashScreenSectionBinding((FrameLayout) rootView, frameLayout, guideline,
          guideline2, splashSectionImage, splashSectionMessage, splashSectionTitle);
    }
    // For example, a missing splash_section_title gives a message ending in
    // "id/splash_section_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
