package com.q2.app.core.online;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;

import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.core.AnimationEvent;
import com.q2.app.core.events.core.BackButtonPressedEvent;
import com.q2.app.core.events.core.FreezeOnlineEvent;
import com.q2.app.core.events.core.RunJavascriptEvent;
import com.q2.app.core.events.core.UnFreezeOnlineEvent;
import com.q2.app.core.events.nav.CloseSubViewEvent;
import com.q2.app.core.events.network.DownloadEvent;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.utils.Settings;
import com.q2.app.core.web.AuthExtension;
import com.q2.app.core.web.KeychainExtension;
import com.q2.app.core.web.MenuExtension;
import com.q2.app.core.web.ModulesExtension;
import com.q2.app.core.web.ShareExtension;
import com.q2.app.core.web.push_notification.v1.PushNotificationExtensionV1;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the online-banking web view. initialize creates the one web view, also reachable as the
 * static mWebView, with its clients and page extensions, and loads the base URL.
 */
public class WebFragment extends Fragment {
    public static NetworkedWebView mWebView;
    private static WebFragment current;
    private NetworkedWebView webView;
    private boolean frozen = false;

    public static WebFragment newInstance() {
        return new WebFragment();
    }

    /**
     * The page extensions "auth", "share", "menu" and "modules", and "pushV1" when setting "push"
     * is on, and the fingerprint sign-in's KeychainExtension. The context must be MainActivity.
     */
    public NetworkedWebView initialize(Context context) {
        webView = new NetworkedWebView(context);
        mWebView = webView;
        webView.setWebViewClient(new WebUiClient());
        webView.setWebChromeClient(new Q2WebChromeClient());
        // While frozen (during the enrolment transition) touches are swallowed.
        webView.setOnTouchListener((view, motionEvent) -> frozen);
        // A file the page offers for download reaches MainActivity as a DownloadEvent.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> ObserverBus.getInstance()
                .postToDefault(new DownloadEvent(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, userAgent)));

        new AuthExtension(context, webView);
        new ShareExtension(context, webView);
        new MenuExtension(context, webView);
        new ModulesExtension((Activity) context, webView);
        new KeychainExtension((MainActivity) context);
        if (Settings.getInstance().getAllSettings(context).optBoolean("push", false)) {
            new PushNotificationExtensionV1(webView);
        }

        // One web fragment listens at a time: a newer one replaces the earlier one on the bus.
        if (current != null && ObserverBus.getInstance().isRegisteredToDefault(current)) {
            ObserverBus.getInstance().unregisterFromDefault(current);
        }
        current = this;
        ObserverBus.getInstance().registerToDefault(this);

        webView.loadUrl(webView.baseUrl);
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        return webView;
    }

    /**
     * The end of this fragment's enter animation is posted as an AnimationEvent, which unfreezes
     * the web view.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (!enter) {
            return null;
        }
        if (nextAnim == 0) {
            ObserverBus.getInstance().postToDefault(new AnimationEvent(AnimationEvent.AnimationState.ENDED));
            return null;
        }
        Animator animator = AnimatorInflater.loadAnimator(getActivity(), nextAnim);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObserverBus.getInstance().postToDefault(new AnimationEvent(AnimationEvent.AnimationState.ENDED));
            }
        });
        return animator;
    }

    @Override
    public void onDestroy() {
        if (ObserverBus.getInstance().isRegisteredToDefault(this)) {
            ObserverBus.getInstance().unregisterFromDefault(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onRunJavascriptEvent(RunJavascriptEvent event) {
        webView.post(() -> webView.evaluateJavascript(event.getJavascript(), event.getCallback()));
    }

    @Subscribe
    public void freezeOnline(FreezeOnlineEvent event) {
        frozen = true;
    }

    @Subscribe
    public void unFreezeOnline(UnFreezeOnlineEvent event) {
        frozen = false;
    }

    /**
     * Back closes an open sub view; otherwise the shown web view goes back in its history.
     */
    @Subscribe
    public void onBackPressed(BackButtonPressedEvent event) {
        if (getParentFragmentManager().findFragmentByTag("overlay") != null) {
            ObserverBus.getInstance().postToDefault(new CloseSubViewEvent(true, 3));
        } else if (isVisible() && webView.canGoBack()) {
            webView.goBack();
        }
    }
}
