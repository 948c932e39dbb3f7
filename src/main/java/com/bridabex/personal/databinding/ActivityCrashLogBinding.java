/*
 * Holds typed references to a ConstraintLayout root and its Button, EditText and TextView, looked
 * up once so callers need no repeated findViewById calls. Both inflate overloads end in bind,
 * which resolves each child by id and either builds the object or throws NullPointerException
 * naming the first absent id. The fields are final, so a binding stays tied to one inflated tree;
 * a new tree needs a new inflate.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bridabex.personal.R;

@SuppressWarnings("all")
public final class ActivityCrashLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button crashLogButtonShare;

  @NonNull
  public final EditText crashLogEdit;

  @NonNull
  public final TextView crashLogTitle;

  private ActivityCrashLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button crashLogButtonShare, @NonNull EditText crashLogEdit,
      @NonNull TextView crashLogTitle) {
    this.rootView = rootView;
    this.crashLogButtonShare = crashLogButtonShare;
    this.crashLogEdit = crashLogEdit;
    this.crashLogTitle = crashLogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet still gets parent so it can build the root's
    // layout params from it; attaching is done by hand below. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_crash_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashLogBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Views are checked in this order and only the first absent one is reported, e.g. "Missing
    // required view with ID: com.bridabex.personal:id/crash_log_edit".
    missingId: {
      id = R.id.crash_log_button_share;
      Button crashLogButtonShare = rootView.findViewById(id);
      if (crashLogButtonShare == null) {
        break missingId;
      }

      id = R.id.crash_log_edit;
      EditText crashLogEdit = rootView.findViewById(id);
      if (crashLogEdit == null) {
        break missingId;
      }

      id = R.id.crash_log_title;
      TextView crashLogTitle = rootView.findViewById(id);
      if (crashLogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityCrashLogBinding((ConstraintLayout) rootView, crashLogButtonShare,
          crashLogEdit, crashLogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
