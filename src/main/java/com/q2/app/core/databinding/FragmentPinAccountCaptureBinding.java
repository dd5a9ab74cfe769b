/*
 * Binds the fragment_pin_account_capture layout, whose root is a ScrollView, into typed fields.
 * inflate builds the tree and bind looks up each child by id. Ten ids are required, and the first
 * one missing aborts bind with a NullPointerException naming it. Two containers are optional and
 * become null when the layout has no view with that id. Callers must null-check contentFields and
 * loginFields but can use every other field directly.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;
import com.q2.app.core.views.Q2Button;
import com.q2.app.core.views.Q2EditText;
import com.q2.app.core.views.Q2TextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPinAccountCaptureBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Q2Button authorizeButton;

  @NonNull
  public final Q2Button cancelButton;

  /**
   * May be null: bind stores whatever the lookup returned without checking it.
   */
  @Nullable
  public final LinearLayout contentFields;

  @NonNull
  public final Q2TextView errorView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final Q2TextView headerText;

  /**
   * Unlike the root-backed fields in similar bindings, this is a separate RelativeLayout child
   * found by id, so it is not the same object as the root.
   */
  @NonNull
  public final RelativeLayout layout;

  /**
   * Null when the inflated tree has no login_fields view, so check it before use.
   */
  @Nullable
  public final LinearLayout loginFields;

  @NonNull
  public final Q2EditText passWord;

  @NonNull
  public final Q2TextView passcodeAccountAuthInfoText;

  @NonNull
  public final Q2EditText userName;

  private FragmentPinAccountCaptureBinding(@NonNull ScrollView rootView,
      @NonNull Q2Button authorizeButton, @NonNull Q2Button cancelButton,
      @Nullable LinearLayout contentFields, @NonNull Q2TextView errorView,
      @NonNull LinearLayout footer, @NonNull RelativeLayout header,
      @NonNull Q2TextView headerText, @NonNull RelativeLayout layout,
      @Nullable LinearLayout loginFields, @NonNull Q2EditText passWord,
      @NonNull Q2TextView passcodeAccountAuthInfoText, @NonNull Q2EditText userName) {
    this.rootView = rootView;
    this.authorizeButton = authorizeButton;
    this.cancelButton = cancelButton;
    this.contentFields = contentFields;
    this.errorView = errorView;
    this.footer = footer;
    this.header = header;
    this.headerText = headerText;
    this.layout = layout;
    this.loginFields = loginFields;
    this.passWord = passWord;
    this.passcodeAccountAuthInfoText = passcodeAccountAuthInfoText;
    this.userName = userName;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentPinAccountCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinAccountCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned and bound; parent only supplies
    // layout parameters. attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_pin_account_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinAccountCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Only the required lookups break out of this block. The two optional lookups never break, so
    // their absence never reaches the exception.
    missingId: {
      id = R.id.authorizeButton;
      Q2Button authorizeButton = ViewBindings.findChildViewById(rootView, id);
      if (authorizeButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Q2Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      LinearLayout contentFields = ViewBindings.findChildViewById(rootView, R.id.content_fields);

      // The optional lookup above does not assign id, so it still holds cancelButton's id here. It
      // is reassigned before the next check that can break.
      id = R.id.errorView;
      Q2TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerText;
      Q2TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Found among the root's children rather than cast from the root; a layout without this id
      // fails like any other required view.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      LinearLayout loginFields = ViewBindings.findChildViewById(rootView, R.id.login_fields);

      id = R.id.passWord;
      Q2EditText passWord = ViewBindings.findChildViewById(rootView, id);
      if (passWord == null) {
        break missingId;
      }

      id = R.id.passcode_account_auth_info_text;
      Q2TextView passcodeAccountAuthInfoText = ViewBindings.findChildViewById(rootView, id);
      if (passcodeAccountAuthInfoText == null) {
        break missingId;
      }

      id = R.id.userName;
      Q2EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups. A root of another type
      // therefore throws ClassCastException rather than the missing-view exception.
      return new FragmentPinAccountCaptureBinding((ScrollView) rootView, authorizeButton,
          cancelButton, contentFields, errorView, footer, header, headerText, layout, loginFields,
          passWord, passcodeAccountAuthInfoText, userName);
    }
    // id here is always a required id, never content_fields or login_fields, since only the
    // required lookups assign it and can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
