/*
 * Gives typed access to the views of the fragment_login layout, whose root is a ScrollView, by
 * looking up twelve child views by id and keeping them in public final fields. Both inflate
 * overloads end in bind. bind is the one path that checks every view and creates an instance
 * through the private constructor. A binding either holds all twelve views or is never created,
 * because bind throws at the first id it cannot find. After construction nothing is reassigned, so
 * callers can keep the binding and read its fields without further lookups.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.bridabex.personal.R;

public final class FragmentLoginBinding implements ViewBinding {
/**
 * Kept private and exposed only through getRoot, which returns it typed as ScrollView so callers
 * need no cast.
 */
@NonNull
private final ScrollView rootView;

@NonNull
public final MaterialButton buttonActivationKeyLogin;

@NonNull
public final MaterialButton buttonLogin;

@NonNull
public final TextInputEditText inputLoginEmail;

@NonNull
public final TextInputEditText inputLoginPassword;

@NonNull
public final LinearLayout layoutLoginMessage;

@NonNull
public final TextView loginTextForgotYouPassword;

@NonNull
public final TextView loginTextOldLoginMethods;

@NonNull
public final TextView loginTextRegister;

@NonNull
public final ProgressBar progressLogin;

@NonNull
public final SwitchCompat switchLoginRemember;

@NonNull
public final TextView textAdminLoginMessage;

@NonNull
public final TextView textLoginMessage;

/**
 * Private, so an instance can only come from bind, which has already null-checked every argument
 * in the same order as these parameters.
 */
private FragmentLoginBinding(@NonNull ScrollView rootView,
    @NonNull MaterialButton buttonActivationKeyLogin, @NonNull MaterialButton buttonLogin,
    @NonNull TextInputEditText inputLoginEmail, @NonNull TextInputEditText inputLoginPassword,
    @NonNull LinearLayout layoutLoginMessage, @NonNull TextView loginTextForgotYouPassword,
    @NonNull TextView loginTextOldLoginMethods, @NonNull TextView loginTextRegister,
    @NonNull ProgressBar progressLogin, @NonNull SwitchCompat switchLoginRemember,
    @NonNull TextView textAdminLoginMessage, @NonNull TextView textLoginMessage) {
  this.rootView = rootView;
  this.buttonActivationKeyLogin = buttonActivationKeyLogin;
  this.buttonLogin = buttonLogin;
  this.inputLoginEmail = inputLoginEmail;
  this.inputLoginPassword = inputLoginPassword;
  this.layoutLoginMessage = layoutLoginMessage;
  this.loginTextForgotYouPassword = loginTextForgotYouPassword;
  this.loginTextOldLoginMethods = loginTextOldLoginMethods;
  this.loginTextRegister = loginTextRegister;
  this.progressLogin = progressLogin;
  this.switchLoginRemember = switchLoginRemember;
  this.textAdminLoginMessage = textAdminLoginMessage;
  this.textLoginMessage = textLoginMessage;
}

@Override
@NonNull
public ScrollView getRoot() {
  return rootView;
}

/**
 * With a null parent the root's layout_* attributes get no parent layout params to resolve
 * against. This suits callers that attach the view later themselves.
 */
@NonNull
public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent while forcing attachToRoot to false lets the inflater build layout params from
  // the parent without adding the view. The inflater then returns the inflated root rather than
  // the parent, which is what bind needs.
  View root = inflater.inflate(R.layout.fragment_login, parent, false);
  // When attachToParent is true the parent must be non-null, because addView is then called on it
  // directly.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Also usable on a view inflated elsewhere from this layout. The view passed in must itself be a
 * ScrollView, or the cast at construction throws ClassCastException.
 */
@NonNull
public static FragmentLoginBinding bind(@NonNull View rootView) {
  // Leaves the block with id set to the first view that is missing.
  int id;
  // Lookups search rootView's own tree in a fixed order. A view that exists but has the wrong
  // class fails its cast with ClassCastException before the null check is reached.
  missingId: {
    id = R.id.button_activation_key_login;
    MaterialButton buttonActivationKeyLogin = (MaterialButton) rootView.findViewById(id);
    if (buttonActivationKeyLogin == null) {
      break missingId;
    }

    id = R.id.button_login;
    MaterialButton buttonLogin = (MaterialButton) rootView.findViewById(id);
    if (buttonLogin == null) {
      break missingId;
    }

    id = R.id.input_login_email;
    TextInputEditText inputLoginEmail = (TextInputEditText) rootView.findViewById(id);
    if (inputLoginEmail == null) {
      break missingId;
    }

    id = R.id.input_login_password;
    TextInputEditText inputLoginPassword = (TextInputEditText) rootView.findViewById(id);
    if (inputLoginPassword == null) {
      break missingId;
    }

    id = R.id.layout_login_message;
    LinearLayout layoutLoginMessage = (LinearLayout) rootView.findViewById(id);
    if (layoutLoginMessage == null) {
      break missingId;
    }

    id = R.id.login_text_forgot_you_password;
    TextView loginTextForgotYouPassword = (TextView) rootView.findViewById(id);
    if (loginTextForgotYouPassword == null) {
      break missingId;
    }

    id = R.id.login_text_old_login_methods;
    TextView loginTextOldLoginMethods = (TextView) rootView.findViewById(id);
    if (loginTextOldLoginMethods == null) {
      break missingId;
    }

    id = R.id.login_text_register;
    TextView loginTextRegister = (TextView) rootView.findViewById(id);
    if (loginTextRegister == null) {
      break missingId;
    }

    id = R.id.progress_login;
    ProgressBar progressLogin = (ProgressBar) rootView.findViewById(id);
    if (progressLogin == null) {
      break missingId;
    }

    id = R.id.switch_login_remember;
    SwitchCompat switchLoginRemember = (SwitchCompat) rootView.findViewById(id);
    if (switchLoginRemember == null) {
      break missingId;
    }

    id = R.id.text_admin_login_message;
    TextView textAdminLoginMessage = (TextView) rootView.findViewById(id);
    if (textAdminLoginMessage == null) {
      break missingId;
    }

    id = R.id.text_login_message;
    TextView textLoginMessage = (TextView) rootView.findViewById(id);
    if (textLoginMessage == null) {
      break missingId;
    }

    // Reached only when all twelve lookups returned a view.
    return new FragmentLoginBinding((ScrollView) rootView, buttonActivationKeyLogin, buttonLogin,
        inputLoginEmail, inputLoginPassword, layoutLoginMessage, loginTextForgotYouPassword,
        loginTextOldLoginMethods, loginTextRegister, progressLogin, switchLoginRemember,
        textAdminLoginMessage, textLoginMessage);
  }
  // Example: if both buttons are found but input_login_email is not, id still holds
  // R.id.input_login_email. getResourceName returns package:type/entry, so the message ends with
  // com.bridabex.personal:id/input_login_email.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
