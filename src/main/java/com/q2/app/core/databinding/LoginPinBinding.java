/*
 * Gives typed access to the three views of the login_pin layout, whose root is a RelativeLayout.
 * The inflate methods expand the layout and pass its root to bind. bind finds each view by id in a
 * fixed order and either throws naming the first missing id or returns a binding whose fields are
 * non-null.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;
import com.q2.app.core.views.PinCodeRoundView;

import androidx.viewbinding.ViewBindings;

public final class LoginPinBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PinCodeRoundView pinCodeRoundView;

  @NonNull
  public final TextView pinCodeText;

  @NonNull
  public final EditText pinHiddenInput;

  private LoginPinBinding(@NonNull RelativeLayout rootView, @NonNull PinCodeRoundView pinCodeRoundView,
      @NonNull TextView pinCodeText, @NonNull EditText pinHiddenInput) {
    this.rootView = rootView;
    this.pinCodeRoundView = pinCodeRoundView;
    this.pinCodeText = pinCodeText;
    this.pinHiddenInput = pinHiddenInput;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout root rather than parent; attaching, if
    // requested, happens just below, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.login_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPinBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookup order is pin_code_round_view, pin_code_text, pin_hidden_input; if the first two are
    // present and the hidden input is not, the message names pin_hidden_input.
    missingId: {
      id = R.id.pin_code_round_view;
      PinCodeRoundView pinCodeRoundView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeRoundView == null) {
        break missingId;
      }

      id = R.id.pin_code_text;
      TextView pinCodeText = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeText == null) {
        break missingId;
      }

      id = R.id.pin_hidden_input;
      EditText pinHiddenInput = ViewBindings.findChildViewById(rootView, id);
      if (pinHiddenInput == null) {
        break missingId;
      }

      return new LoginPinBinding((RelativeLayout) rootView, pinCodeRoundView, pinCodeText,
          pinHiddenInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
