/*
 * Wraps the fragment_web_view layout, whose LinearLayout root contains an AppBarLayout, a Toolbar
 * and a WebView, in an object with a typed field for each. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks up the three views in order and throws
 * NullPointerException naming the first absent id.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bridabex.personal.R;

/**
 * Built only through bind, so all three public fields are non-null once an instance exists.
 */
public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout webViewAppBarLayout;

  @NonNull
  public final Toolbar webViewToolbar;

  @NonNull
  public final WebView webViewWebview;

  private FragmentWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout webViewAppBarLayout, @NonNull Toolbar webViewToolbar,
      @NonNull WebView webViewWebview) {
    this.rootView = rootView;
    this.webViewAppBarLayout = webViewAppBarLayout;
    this.webViewToolbar = webViewToolbar;
    this.webViewWebview = webViewWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id holds the last id tried, so after a break it names the view that failed, checked in the
    // order app bar, toolbar, web view.
    missingId: {
      id = R.id.web_view_app_bar_layout;
      AppBarLayout webViewAppBarLayout = rootView.findViewById(id);
      if (webViewAppBarLayout == null) {
        break missingId;
      }

      id = R.id.web_view_toolbar;
      Toolbar webViewToolbar = rootView.findViewById(id);
      if (webViewToolbar == null) {
        break missingId;
      }

      id = R.id.web_view_webview;
      WebView webViewWebview = rootView.findViewById(id);
      if (webViewWebview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups pass, so a wrong root class
      // surfaces as ClassCastException, not as a missing view.
      return new FragmentWebViewBinding((LinearLayout) rootView, webViewAppBarLayout, webViewToolbar,
          webViewWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
