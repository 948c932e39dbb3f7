/*
 * Binds the forgot-password layout: an app bar, a toolbar, a progress bar and a WebView inside a
 * ConstraintLayout root. Either inflate overload inflates the layout and passes the root to bind.
 * bind finds all four views by id and only then builds the binding, so none of its fields is null.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bridabex.personal.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout forgotPasswordAppBarLayout;

  @NonNull
  public final ProgressBar forgotPasswordProgressBar;

  @NonNull
  public final Toolbar forgotPasswordToolbar;

  /**
   * Typed as the platform WebView, so the layout's view under this id must be a WebView or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final WebView forgotPasswordWebview;

  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout forgotPasswordAppBarLayout,
      @NonNull ProgressBar forgotPasswordProgressBar, @NonNull Toolbar forgotPasswordToolbar,
      @NonNull WebView forgotPasswordWebview) {
    this.rootView = rootView;
    this.forgotPasswordAppBarLayout = forgotPasswordAppBarLayout;
    this.forgotPasswordProgressBar = forgotPasswordProgressBar;
    this.forgotPasswordToolbar = forgotPasswordToolbar;
    this.forgotPasswordWebview = forgotPasswordWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // The four lookups stop at the first gap. If forgot_password_progress_bar is missing, id is
    // left at that view, and the toolbar and WebView are not searched.
    missingId: {
      id = R.id.forgot_password_app_bar_layout;
      AppBarLayout forgotPasswordAppBarLayout = rootView.findViewById(id);
      if (forgotPasswordAppBarLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_progress_bar;
      ProgressBar forgotPasswordProgressBar = rootView.findViewById(id);
      if (forgotPasswordProgressBar == null) {
        break missingId;
      }

      id = R.id.forgot_password_toolbar;
      Toolbar forgotPasswordToolbar = rootView.findViewById(id);
      if (forgotPasswordToolbar == null) {
        break missingId;
      }

      id = R.id.forgot_password_webview;
      WebView forgotPasswordWebview = rootView.findViewById(id);
      if (forgotPasswordWebview == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView,
          forgotPasswordAppBarLayout, forgotPasswordProgressBar, forgotPasswordToolbar,
          forgotPasswordWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
