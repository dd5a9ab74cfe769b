/*
 * Inflates the login_standard layout into this vertical LinearLayout at construction. It exposes
 * the layout's username and password EditText fields through the generated binding, so callers can
 * read or set their text.
 */
package com.q2.app.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.q2.app.core.databinding.LoginStandardBinding;

/**
 * The username and password fields of the login screen (layout login_standard).
 */
public class LoginView extends LinearLayout {
    private final LoginStandardBinding binding;

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LoginStandardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public EditText getUsername() {
        return binding.username;
    }

    public EditText getPassword() {
        return binding.password;
    }
}
