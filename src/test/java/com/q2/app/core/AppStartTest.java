/*
 * Launches MainActivity once through AppRule and checks the state it settles in. The fragment
 * tagged "initial" is a visible LoginFragment with its error view, and the web fragment is hidden.
 * By then the web view has already loaded the page from AppRule's local server. The navigation
 * drawer is locked closed, and the window does not carry the secure flag.
 */
package com.q2.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.WindowManager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.q2.app.core.online.WebFragment;
import com.q2.app.core.ui.LoginFragment;
import com.q2.app.core.ui.MainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launching the app shows the login screen over the hidden web view. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void startShowsLoginOverHiddenWebView() {
        MainActivity activity = app.launch();

        Fragment initial = activity.getSupportFragmentManager().findFragmentByTag("initial");
        assertTrue(initial instanceof LoginFragment);
        assertTrue(initial.isVisible());
        assertNotNull(initial.getView().findViewById(R.id.login_main_error_login));
        assertTrue(activity.getWebFrag().isHidden());

        String url = shadowOf(WebFragment.mWebView).getLastLoadedUrl();
        // The prefix check ties the load to AppRule's server on its PORT. Each listed parameter
        // only has to appear somewhere in the URL, in any order and with any value.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + AppRule.PORT + "/uux.aspx?"));
        for (String parameter : new String[] {"fw=", "target=android", "cversion=", "native="}) {
            assertTrue(url, url.contains(parameter));
        }

        // The drawer is reached as the parent of the navigation view, so this cast holds only
        // while that view sits directly inside the DrawerLayout.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.navigationDrawer).getParent();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
