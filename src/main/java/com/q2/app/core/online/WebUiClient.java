package com.q2.app.core.online;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.core.FirstPageLoadedEvent;
import com.q2.app.core.events.network.WebNavigationEvent;
import com.q2.app.core.utils.Settings;
import com.q2.app.core.utils.Web;

/**
 * Follows the pages of the web app. A shown page tells LoginStateController that the web app (or
 * its login page) is loaded, and its route "#/<route>" is reported once as a WebNavigationEvent,
 * whether a page load finished or the page changed its route itself. The first page that loads
 * posts FirstPageLoadedEvent. A page that fails to load is reloaded while
 * WebConnectionReloadCounter allows it; after that the web app counts as not loaded, and the
 * "loginstep" route has MainActivity hide the spinner and show the network error.
 */
public class WebUiClient extends WebViewClient {
    private boolean firstPageLoaded = false;
    private boolean loading = false;
    private boolean loadFailed = false;
    private String lastReportedUrl;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        loading = true;
        loadFailed = false;
        lastReportedUrl = null;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            loadFailed = true;
            if (WebConnectionReloadCounter.getInstance().tryReload()) {
                view.reload();
            } else {
                LoginStateController.getInstance().setUUXLoaded(false);
                LoginStateController.getInstance().setUUXLoginPageLoaded(false);
                ObserverBus.getInstance().postToDefault(new WebNavigationEvent("loginstep", WebNavigationEvent.WebNavigationAction.NON_AUTH_URL_LOAD));
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        loading = false;
        if (loadFailed) {
            return;
        }
        pageShown(view, url);
        if (!firstPageLoaded) {
            firstPageLoaded = true;
            ObserverBus.getInstance().postToDefault(new FirstPageLoadedEvent());
        }
    }

    /**
     * A route change inside a loaded page (the page's own history); during a page load the
     * finished page reports instead.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (!loading) {
            pageShown(view, url);
        }
    }

    private void pageShown(WebView view, String url) {
        String route = Web.getRoute(url);
        LoginStateController state = LoginStateController.getInstance();
        if (route.endsWith("login")) {
            state.setUUXLoginPageLoaded(true);
        } else {
            state.setUUXLoaded(true);
        }
        if (route.isEmpty() || url.equals(lastReportedUrl)) {
            return;
        }
        lastReportedUrl = url;
        if (Web.isLandingPage(route, Settings.getInstance().getAllSettings(view.getContext()))) {
            state.setReachedLanding(true);
        }
        ObserverBus.getInstance().postToDefault(new WebNavigationEvent(route, WebNavigationEvent.WebNavigationAction.URL_LOAD));
    }
}
