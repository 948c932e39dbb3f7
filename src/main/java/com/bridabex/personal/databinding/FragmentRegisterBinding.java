/*
 * Wraps the register screen's layout so callers get typed references to its app bar, progress bar,
 * toolbar and web view instead of searching for each one. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent only when asked, and pass the root to bind.
 * bind looks up every child by id and builds the object through the private constructor. If any
 * child is absent, bind throws a NullPointerException that names the missing resource, so a layout
 * that drops or renames one of these ids fails when it is bound.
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

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout registerAppBarLayout;

  @NonNull
  public final ProgressBar registerProgressBar;

  @NonNull
  public final Toolbar registerToolbar;

  @NonNull
  public final WebView registerWebview;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout registerAppBarLayout, @NonNull ProgressBar registerProgressBar,
      @NonNull Toolbar registerToolbar, @NonNull WebView registerWebview) {
    this.rootView = rootView;
    this.registerAppBarLayout = registerAppBarLayout;
    this.registerProgressBar = registerProgressBar;
    this.registerToolbar = registerToolbar;
    this.registerWebview = registerWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // bind casts the root to ConstraintLayout, so a layout whose root has another type fails there
    // with a ClassCastException.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the view detached and inflated without the parent's layout
    // params; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches on the next lines instead. With true, inflate would
    // return the parent, and bind would then search the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding exactly the
    // id that was missing for the message built after the block.
    missingId: {
      id = R.id.register_app_bar_layout;
      AppBarLayout registerAppBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (registerAppBarLayout == null) {
        break missingId;
      }

      id = R.id.register_progress_bar;
      ProgressBar registerProgressBar = (ProgressBar) rootView.findViewById(id);
      if (registerProgressBar == null) {
        break missingId;
      }

      id = R.id.register_toolbar;
      Toolbar registerToolbar = (Toolbar) rootView.findViewById(id);
      if (registerToolbar == null) {
        break missingId;
      }

      id = R.id.register_webview;
      WebView registerWebview = (WebView) rootView.findViewById(id);
      if (registerWebview == null) {
        break missingId;
      }

      return new FragmentRegisterBinding((ConstraintLayout) rootView, registerAppBarLayout,
          registerProgressBar, registerToolbar, registerWebview);
    }
    // getResourceName returns the full "package:type/entry" name, so a missing toolbar gives a
    // message ending in "id/register_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
