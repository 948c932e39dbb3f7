/*
 * Binds the comment screen layout: an app bar with a toolbar, a title, an EditText, cancel and
 * done buttons, and a second ConstraintLayout, layoutProgress, next to a ProgressBar and a
 * progress TextView. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up all nine views before constructing, so a returned binding has every field set.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.bridabex.personal.R;

public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonDone;

  @NonNull
  public final TextView commentsTitle;

  @NonNull
  public final EditText editComments;

  /**
   * Found by id inside the tree and distinct from rootView, even though both are ConstraintLayout;
   * getRoot returns rootView, not this view.
   */
  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonCancel,
      @NonNull MaterialButton buttonDone, @NonNull TextView commentsTitle,
      @NonNull EditText editComments, @NonNull ConstraintLayout layoutProgress,
      @NonNull ProgressBar progress, @NonNull TextView textProgress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.commentsTitle = commentsTitle;
    this.editComments = editComments;
    this.layoutProgress = layoutProgress;
    this.progress = progress;
    this.textProgress = textProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. Attaching happens through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // The lookups stop at the first missing view. With app_bar_layout found but button_cancel
    // absent, id holds button_cancel when the block exits. That view is named, and button_done
    // onward is not checked.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      MaterialButton buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_done;
      MaterialButton buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.comments_title;
      TextView commentsTitle = rootView.findViewById(id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.edit_comments;
      EditText editComments = rootView.findViewById(id);
      if (editComments == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ConstraintLayout layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = rootView.findViewById(id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The AppCompat Toolbar type is required here. A view under this id that is not one throws
      // ClassCastException.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike layoutProgress, the root is not looked up by id; it is cast directly, so a
      // non-ConstraintLayout root throws ClassCastException.
      return new FragmentCommentBinding((ConstraintLayout) rootView, appBarLayout, buttonCancel,
          buttonDone, commentsTitle, editComments, layoutProgress, progress, textProgress, toolbar);
    }
    // The id is turned into its package:type/name form so the error says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
