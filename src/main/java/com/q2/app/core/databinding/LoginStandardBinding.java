/*
 * Gives typed access to the username and password fields, their TextInputLayout wrappers and the
 * rememberme checkbox of the login_standard layout, whose root is a LinearLayout. inflate expands
 * the layout and calls bind, which resolves every view by id before building the binding. A layout
 * missing any of them therefore produces an exception instead of an object with null fields.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.q2.app.core.R;

import androidx.viewbinding.ViewBindings;

/**
 * The root here is a LinearLayout, unlike the RelativeLayout roots of the login_main and login_pin
 * bindings, so bind's final cast fails for any other root type.
 */
public final class LoginStandardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final CheckBox rememberme;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextInputLayout usernameLayout;

  private LoginStandardBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
      @NonNull CheckBox rememberme, @NonNull TextInputEditText username,
      @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.rememberme = rememberme;
    this.username = username;
    this.usernameLayout = usernameLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; it returns the layout root so that bind receives that view, and
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.login_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginStandardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Each edit text is looked up before its TextInputLayout, so if both password views are absent
    // the message names password, not password_layout.
    missingId: {
      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.rememberme;
      CheckBox rememberme = ViewBindings.findChildViewById(rootView, id);
      if (rememberme == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_layout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      return new LoginStandardBinding((LinearLayout) rootView, password, passwordLayout, rememberme,
          username, usernameLayout);
    }
    // id still holds the value set just before the failing lookup, which getResourceName expands
    // to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
