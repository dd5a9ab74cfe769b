/*
 * Signs a user in from the native screen. The button reads the fields, and signIn posts LOGGING_IN
 * and calls logonUser; its asynchronous callback reaches signedIn or refused, which post SUCCESS
 * or FAILED. logonUser is static and reports through two consumers, and BiometricsCaptureFragment
 * uses the same server call. signedIn loads the landing route through WebFragment.mWebView, so
 * WebFragment.initialize must have run first.
 */
package com.q2.app.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.q2.app.core.R;
import com.q2.app.core.databinding.LoginMainBinding;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.login.LoginEvent;
import com.q2.app.core.managers.login.Q2CookieManager;
import com.q2.app.core.online.WebFragment;
import com.q2.app.core.utils.Settings;
import com.q2.app.core.utils.login.UserCredentialsHolder;
import com.q2.app.ws.ServiceBuilder;
import com.q2.app.ws.ServiceCalls;
import com.q2.app.ws.models.LogonUserRequestEntity;
import com.q2.app.ws.models.LogonUserResponseEntity;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The native login screen. Signing in sends the username and password to the bank server; its
 * session token becomes the web view's cookie and the web view opens the landing route. A refusal
 * shows the server's message.
 */
public class LoginFragment extends Fragment {
    /**
     * Set in onCreateView; signIn, signedIn, refused and showError all use it, so they need the
     * view to exist.
     */
    private LoginMainBinding binding;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginMainBinding.inflate(inflater, container, false);
        binding.loginMainBtnSignIn.setOnClickListener(v -> signIn());
        // The cast requires this fragment to be hosted by MainActivity.
        binding.loginMainTouchIdButton.setOnClickListener(v -> ((MainActivity) requireActivity()).showFingerAuthenticationIfAuthorized());
        return binding.getRoot();
    }

    /**
     * An empty username or password only shows a message; nothing is sent.
     */
    private void signIn() {
        // Only the username is trimmed: a username of only spaces counts as empty, while spaces in
        // a password are kept and sent.
        String userId = binding.loginMainLoginStandardControls.getUsername().getText().toString().trim();
        String password = binding.loginMainLoginStandardControls.getPassword().getText().toString();
        if (userId.isEmpty() || password.isEmpty()) {
            showError(getString(R.string.shell_login_missing_credentials));
            return;
        }
        signIn(userId, password);
    }

    /**
     * Signs in with these credentials, typed or enrolled for fingerprint sign-in.
     */
    public void signIn(String userId, String password) {
        binding.loginMainErrorLogin.setVisibility(View.GONE);
        // The callbacks read strings and settings through the application context, which stays
        // valid however long the request takes.
        Context context = requireContext().getApplicationContext();
        ObserverBus.getInstance().postToDefault(new LoginEvent(LoginEvent.LoginAction.LOGGING_IN));
        logonUser(context, userId, password, user -> signedIn(context, user), this::refused);
    }

    /**
     * The bank server's sign-in call: the user that it signed in, or the message of its refusal.
     */
    public static void logonUser(Context context, String userId, String password,
            Consumer<LogonUserResponseEntity> signedIn, Consumer<String> refused) {
        // Retrofit's enqueue returns at once and delivers onResponse or onFailure on Android's
        // main thread, where the consumers may touch views.
        ServiceBuilder.getMainService().create(ServiceCalls.class)
                .logonUser(new LogonUserRequestEntity(userId, password))
                .enqueue(new Callback<LogonUserResponseEntity>() {
                    @Override
                    public void onResponse(Call<LogonUserResponseEntity> call, Response<LogonUserResponseEntity> response) {
                        LogonUserResponseEntity user = response.body();
                        // A reply counts as a sign-in only with a 2xx status, a body and a token.
                        // A 200 without a token is a refusal: refusalMessage finds no error body
                        // there and gives the general error.
                        if (response.isSuccessful() && user != null && user.token != null) {
                            signedIn.accept(user);
                        } else {
                            refused.accept(refusalMessage(context, response));
                        }
                    }

                    @Override
                    public void onFailure(Call<LogonUserResponseEntity> call, Throwable t) {
                        // A request that gets no HTTP reply at all, such as on a lost connection,
                        // shows the no-network message.
                        refused.accept(context.getString(R.string._t_mob_error_no_network_message));
                    }
                });
    }

    private void signedIn(Context context, LogonUserResponseEntity user) {
        UserCredentialsHolder.getInstance().setUser(user.userId);
        String baseUrl = Settings.getInstance().getSetting(context, "baseUrl");
        // The session token is put into the web view's cookies for baseUrl before the landing
        // route loads below, so that page load carries the session.
        new Q2CookieManager(context, CookieManager.getInstance(), baseUrl).setQ2Token(user.token, false);
        binding.loginMainLoginStandardControls.getPassword().setText("");
        ObserverBus.getInstance().postToDefault(new LoginEvent(LoginEvent.LoginAction.SUCCESS));
        // A landingRoute of "accounts" loads baseUrl#/accounts, with the mobile parameters added
        // by NetworkedWebView.
        WebFragment.mWebView.LoadSubPage(Settings.getInstance().getSetting(context, "landingRoute"));
    }

    private void refused(String message) {
        showError(message);
        ObserverBus.getInstance().postToDefault(new LoginEvent(LoginEvent.LoginAction.FAILED));
    }

    /**
     * The "message" of the server's JSON answer, or a general error when it has none.
     */
    private static String refusalMessage(Context context, Response<LogonUserResponseEntity> response) {
        try {
            if (response.errorBody() != null) {
                // The error body can be read only once. It is parsed as the same entity type, and
                // only its message field is used.
                LogonUserResponseEntity answer = new Gson().fromJson(response.errorBody().string(), LogonUserResponseEntity.class);
                if (answer != null && answer.message != null) {
                    return answer.message;
                }
            }
        } catch (IOException | JsonSyntaxException e) {
            // Not JSON: the general error below.
        }
        // Reached for a missing error body, a JSON answer without a message, or text that cannot
        // be read or parsed.
        return context.getString(R.string._t_mob_error_unexpected_error);
    }

    private void showError(String message) {
        binding.loginMainErrorLogin.setText(message);
        binding.loginMainErrorLogin.setVisibility(View.VISIBLE);
    }
}
