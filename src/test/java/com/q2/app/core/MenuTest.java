/*
 * Checks that the menu the page sends on the "menu" channel becomes MainActivity's Q2Drawer, and
 * what the drawer does when rows are tapped or bus events arrive. setUp clears any sticky
 * DrawerEvent and launches the activity. Each test then sends MENU through AppRule and signs in,
 * opens the drawer, taps rows or posts events on ObserverBus. Open and closed state can only be
 * asserted after settle() has carried the slide to its end. Selection, expansion, badge counts,
 * divider colours and the ad row are read from drawer fields and from the row views' backgrounds.
 */
package com.q2.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.core.DrawerEvent;
import com.q2.app.core.events.core.ThemeRefreshEvent;
import com.q2.app.core.events.core.UpdateUnreadCountEvent;
import com.q2.app.core.online.WebFragment;
import com.q2.app.core.ui.MainActivity;
import com.q2.q2_ui_components.widgets.q2ad.Q2AdModel;
import com.q2.q2_ui_components.widgets.q2ad.Q2AdView;
import com.q2.q2_ui_components.widgets.q2drawer.Q2Drawer;
import com.q2.q2_ui_components.widgets.q2drawer.Q2DrawerItem;
import com.q2.q2_ui_components.widgets.q2drawer.Q2DrawerItemGroup;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The page's menu becomes the native drawer; a tapped row loads its route. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Written with single quotes and turned into JSON by replacing each one with a double quote.
     * It holds Home and Dashboard rows, a Transfers group with three children and a Messages row
     * with a css class. One child has a mixed-case route and one has hideOnMobile. The last item
     * has no text. The tests expect the untitled and hidden items to be left out, and the History
     * child to be found by its lower-case route.
     */
    private static final String MENU = ("[{'shortName':'home','text':'Home','route':'home'},"
            + "{'shortName':'dashboard','text':'Dashboard','route':'dashboard'},"
            + "{'shortName':'transfers','text':'Transfers','children':["
            + "{'shortName':'funds','text':'Funds','route':'transfers/funds'},"
            + "{'shortName':'history','text':'History','route':'Transfers/History'},"
            + "{'shortName':'wires','text':'Wires','route':'transfers/wires','hideOnMobile':true}]},"
            + "{'shortName':'messages','text':'Messages','route':'messages','cssClass':'nav message-center'},"
            + "{'shortName':'untitled','route':'untitled'}]").replace('\'', '"');

    /**
     * Its launch, signIn and sendMessage calls drive the activity in every test.
     */
    @Rule
    public final AppRule app = new AppRule();

    private MainActivity activity;
    private Q2Drawer drawer;
    private DrawerLayout drawerLayout;

    @Before
    public void setUp() {
        // A DrawerEvent left sticky by an earlier test could reach the newly launched activity, so
        // it is removed before launch.
        ObserverBus.getInstance().removeStickyEventFromDefault(DrawerEvent.class);
        activity = app.launch();
        drawer = activity.findViewById(R.id.drawer);
        // The navigation drawer view sits directly inside the DrawerLayout, so its parent is where
        // open state and lock mode are read.
        drawerLayout = (DrawerLayout) activity.findViewById(R.id.navigationDrawer).getParent();
    }

    private void page(String message) {
        // Delivers a message as the web page would. MENU builds the rows and "open" slides the
        // drawer out.
        AppRule.sendMessage("menu", message);
    }

    /** Runs the drawer's slide to its end, as the frames of a device would. */
    private void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Idling the looper alone leaves the drawer part way through its slide, so computeScroll
        // is called by hand once a second has passed. The second idle runs whatever that final
        // scroll posted.
        drawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    /**
     * Row colours are set on the row's first child, not on the row itself. Any background other
     * than a ColorDrawable would throw ClassCastException here.
     */
    private static int background(View row) {
        return ((ColorDrawable) ((ViewGroup) row).getChildAt(0).getBackground()).getColor();
    }

    @Test
    public void pageMenuOpensAndTappedChildLoadsItsRoute() {
        // The menu is sent before sign-in, and the drawer built from it is still the one used once
        // signed in.
        page(MENU);
        app.signIn("jdoe", "deposit123");
        page("open");
        settle();
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));

        // Walks up from a child row to its group: row, then the children LinearLayout, then the
        // Q2DrawerItemGroup.
        Q2DrawerItemGroup transfers = (Q2DrawerItemGroup) drawer.findItemByRoute("transfers/funds").getParent().getParent();
        // The group's first child is its header row. Clicking it expands the group, so the Funds
        // row becomes shown.
        transfers.getChildAt(0).performClick();
        Q2DrawerItem funds = drawer.findItemByRoute("transfers/funds");
        assertTrue(funds.isShown());
        // Tapping a child closes the drawer and records it as selectedItem with the child-selected
        // colour. It also loads the route as the web view's hash fragment.
        funds.performClick();
        settle();
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertSame(funds, drawer.selectedItem);
        assertEquals(color(R.color.menu_child_selected_color), background(funds));
        assertTrue(shadowOf(WebFragment.mWebView).getLastLoadedUrl().endsWith("#/transfers/funds"));

        // reopened, the group is still expanded; a top-level row collapses it
        page("open");
        settle();
        // Expansion outlives closing the drawer, so Funds is shown again without a tap on the
        // header.
        assertTrue(funds.isShown());
        Q2DrawerItem dashboard = drawer.findItemByRoute("dashboard");
        dashboard.performClick();
        settle();
        // A top-level row collapses the open group: the children container goes GONE and
        // expandedItem is cleared. Dashboard takes the cell-selected colour, and Funds falls back
        // to the plain child colour.
        assertEquals(View.GONE, ((View) funds.getParent()).getVisibility());
        assertNull(drawer.expandedItem);
        assertEquals(color(R.color.menu_cell_selected_color), background(dashboard));
        assertEquals(color(R.color.menu_child_color), background(funds));
        assertTrue(shadowOf(WebFragment.mWebView).getLastLoadedUrl().endsWith("#/dashboard"));
    }

    @Test
    public void menuRulesBadgeHomeAndLookups() {
        page(MENU);
        // Home preselected before the first landing page; untitled and hidden items left out
        Q2DrawerItem home = drawer.findItemByRoute("home");
        // Before the first landing page, Home is selected as soon as the menu is built.
        assertSame(home, drawer.selectedItem);
        assertEquals(color(R.color.menu_cell_selected_color), background(home));
        assertNull(drawer.findItemByRoute("untitled"));
        assertNull(drawer.findItemByRoute("transfers/wires"));
        // The activity's own lookup agrees with the drawer, so hidden items are absent there as
        // well.
        assertNull(activity.getDrawerItemByRoute("transfers/wires"));
        // The lookup ignores case: the menu's route is "Transfers/History", yet the lower-case
        // form finds it.
        assertEquals("History", activity.getDrawerItemByRoute("transfers/history").getDisplayText(activity));

        TextView badge = drawer.findItemByRoute("messages").findViewById(R.id.drawer_item_badge);
        assertEquals(View.GONE, badge.getVisibility());
        // The badge changes only after the looper is idled. A count of 5 shows the badge with that
        // number.
        ObserverBus.getInstance().postToDefault(new UpdateUnreadCountEvent(5));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        // A negative count is shown as "0", and a zero count hides the badge. So -2 gives text "0"
        // with visibility GONE.
        ObserverBus.getInstance().postToDefault(new UpdateUnreadCountEvent(-2));
        ShadowLooper.idleMainLooper();
        assertEquals("0", badge.getText().toString());
        assertEquals(View.GONE, badge.getVisibility());

        // after the landing page a rebuild keeps the count and selects nothing
        ObserverBus.getInstance().postToDefault(new UpdateUnreadCountEvent(3));
        app.signIn("jdoe", "deposit123");
        // Sent after sign-in has passed the landing page, this rebuild leaves every row
        // unselected.
        page(MENU);
        assertNull(drawer.selectedItem);
        // The count of 3, posted before the rebuild, appears on the new Messages badge, so the
        // count is kept apart from the rows.
        assertEquals("3", ((TextView) drawer.findItemByRoute("messages").findViewById(R.id.drawer_item_badge)).getText().toString());

        // Going home loads the dashboard route, not the menu's home route.
        activity.navigateHome();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(WebFragment.mWebView).getLastLoadedUrl().endsWith("#/dashboard"));
    }

    @Test
    public void themeRefreshAndAdInOpenDrawer() {
        page(MENU);
        app.signIn("jdoe", "deposit123");
        LinearLayout children = (LinearLayout) drawer.findItemByRoute("transfers/funds").getParent();
        ObserverBus.getInstance().postToDefault(new ThemeRefreshEvent(false));
        ShadowLooper.idleMainLooper();
        // A theme refresh with false gives the children's divider the child text colour. With true
        // it takes the app's child divider colour.
        assertEquals(color(R.color.menu_child_text_color), ((GradientDrawable) children.getDividerDrawable()).getColor().getDefaultColor());
        ObserverBus.getInstance().postToDefault(new ThemeRefreshEvent(true));
        ShadowLooper.idleMainLooper();
        assertEquals(color(R.color.app_colors_menu_child_divider), ((GradientDrawable) children.getDividerDrawable()).getColor().getDefaultColor());

        // One ad delivered to the activity becomes the first view inside the drawer's second
        // child.
        activity.onQ2AdReceived(new ArrayList<>(Collections.singletonList(new Q2AdModel(null, "Save more", "https://bank.example/offer"))));
        ShadowLooper.idleMainLooper();
        Q2AdView ad = (Q2AdView) ((ViewGroup) drawer.getChildAt(1)).getChildAt(0);
        page("open");
        settle();
        assertTrue(ad.isShown());
        // Tapping the ad makes the page open its link with window.open. The URL is written as a
        // JSON string literal and the target is '__blank'.
        ad.performClick();
        assertEquals("window.open(" + JSONObject.quote("https://bank.example/offer") + ", '__blank');", shadowOf(WebFragment.mWebView).getLastEvaluatedJavascript());
        // The ad row stays in the drawer through a close and a reopen.
        drawerLayout.closeDrawer(GravityCompat.START);
        settle();
        assertFalse(ad.isShown());
        page("open");
        settle();
        assertTrue(ad.isShown());

        // a menu the page sends while recreate() is pending reaches the new activity's drawer
        activity.recreate();
        page(MENU);
        // getInstance now returns the recreated activity. Its drawer is a new view, built from the
        // menu sent while recreation was pending.
        Q2Drawer recreated = MainActivity.getInstance().findViewById(R.id.drawer);
        assertNotSame(drawer, recreated);
        assertNotNull(recreated.findItemByRoute("dashboard"));
    }
}
