/*
 * Binds the activation-key login screen, whose root is a ConstraintLayout, to typed fields for its
 * eleven child views. These include the app bar, the key input and its wrapper layout, the login
 * button, and the progress views. Both inflate overloads load the layout without attaching through
 * the inflater and end in bind. bind can also take a view inflated elsewhere. bind looks up each
 * id in field order and throws at the first missing one, so a returned binding has all eleven
 * views.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bridabex.personal.R;

public final class FragmentActivationKeyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonLogin;

  /**
   * The edit text and its wrapping TextInputLayout are separate required views with their own ids.
   * Both must be present, and each is found by its own lookup.
   */
  @NonNull
  public final TextInputEditText inputActivationKey;

  @NonNull
  public final TextInputLayout inputActivationKeyLayout;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final TextView noteManual;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressMessage;

  @NonNull
  public final TextView subtitleManual;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentActivationKeyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonLogin,
      @NonNull TextInputEditText inputActivationKey,
      @NonNull TextInputLayout inputActivationKeyLayout, @NonNull LinearLayout layoutMessage,
      @NonNull TextView noteManual, @NonNull ProgressBar progress,
      @NonNull TextView progressMessage, @NonNull TextView subtitleManual, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonLogin = buttonLogin;
    this.inputActivationKey = inputActivationKey;
    this.inputActivationKeyLayout = inputActivationKeyLayout;
    this.layoutMessage = layoutMessage;
    this.noteManual = noteManual;
    this.progress = progress;
    this.progressMessage = progressMessage;
    this.subtitleManual = subtitleManual;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with a null parent and no attachment, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentActivationKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. attachToParent true adds the
    // root through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activation_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationKeyLoginBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in 'id'.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_login;
      MaterialButton buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      // The edit text is checked before its layout. If both are missing, the exception names the
      // input_activation_key id.
      id = R.id.input_activation_key;
      TextInputEditText inputActivationKey = rootView.findViewById(id);
      if (inputActivationKey == null) {
        break missingId;
      }

      id = R.id.input_activation_key_layout;
      TextInputLayout inputActivationKeyLayout = rootView.findViewById(id);
      if (inputActivationKeyLayout == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = rootView.findViewById(id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.note_manual;
      TextView noteManual = rootView.findViewById(id);
      if (noteManual == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = rootView.findViewById(id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.subtitle_manual;
      TextView subtitleManual = rootView.findViewById(id);
      if (subtitleManual == null) {
        break missingId;
      }

      // The general-sounding ids here, such as title and toolbar, can also be used by other
      // layouts. Searching only under rootView keeps matches inside this screen.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed. A root of
      // another type throws ClassCastException here rather than a missing-view error.
      return new FragmentActivationKeyLoginBinding((ConstraintLayout) rootView, appBarLayout,
          buttonLogin, inputActivationKey, inputActivationKeyLayout, layoutMessage, noteManual,
          progress, progressMessage, subtitleManual, title, toolbar);
    }
    // For example, if the progress bar is absent, id still holds R.id.progress, the four later
    // lookups are skipped, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
