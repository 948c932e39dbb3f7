/*
 * Wraps a ConstraintLayout root and its one required TextView, found by id in bind, which every
 * inflate path ends in. A missing view stops construction with a NullPointerException carrying the
 * id's resource name, so a returned binding always has non-null fields.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bridabex.personal.R;

@SuppressWarnings("all")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView warningUsingAsOtherUser;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView warningUsingAsOtherUser) {
    this.rootView = rootView;
    this.warningUsingAsOtherUser = warningUsingAsOtherUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from parent;
    // the one-argument overload passes null, so the root then gets none. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.warning_using_as_other_user;
      TextView warningUsingAsOtherUser = rootView.findViewById(id);
      if (warningUsingAsOtherUser == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, warningUsingAsOtherUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
