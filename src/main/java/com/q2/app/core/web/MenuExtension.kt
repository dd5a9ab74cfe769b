package com.q2.app.core.web

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView

import com.google.gson.Gson
import com.q2.app.core.events.ObserverBus
import com.q2.app.core.events.core.DrawerEvent
import com.q2.app.core.events.nav.CloseSubViewEvent
import com.q2.app.core.events.nav.ShowSubViewEvent
import com.q2.app.core.models.DrawerItem
import com.q2.app.core.mrdc.MrdcTabsFragment
import com.q2.app.core.online.WebFragment
import com.q2.app.core.ui.MainActivity
import com.q2.app.core.utils.Settings
import com.q2.module_interfaces.WebExtension

import org.greenrobot.eventbus.Subscribe

/**
 * The page's native menu. Messages the page sends with window.menu.sendMessage(callbackId, message):
 * - a JSON array of menu items (see DrawerItem for the keys; "shortName" is required):
 *   the drawer is rebuilt from them;
 * - "open": the drawer opens;
 * - "mrdc": the native deposit screen opens (only with setting "nativeMrdc").
 * A tapped menu item sends the web view to its route.
 */
class MenuExtension(private val context: Context, webView: WebView) : WebExtension("menu", webView) {

    init {
        // One extension per web view: a new one replaces the earlier one on the bus.
        current?.let { ObserverBus.getInstance().unregisterFromDefault(it) }
        current = this
        ObserverBus.getInstance().registerToDefault(this)
    }

    override fun onMessage(callbackId: Int, message: String) {
        Handler(Looper.getMainLooper()).post {
            when (message.trim()) {
                "open" -> ObserverBus.getInstance().postToDefault(DrawerEvent(DrawerEvent.Action.OPEN))
                "mrdc" -> if (Settings.getInstance().getAllSettings(context).optBoolean("nativeMrdc", false)) {
                    ObserverBus.getInstance().postToDefault(ShowSubViewEvent(MrdcTabsFragment::class.java, null, true, 2))
                }
                else -> {
                    val items = Gson().fromJson(message, Array<DrawerItem>::class.java).toList()
                    ObserverBus.getInstance().postStickyToDefault(DrawerEvent(items))
                }
            }
        }
    }

    /**
     * A tapped item (navigateHome may send none) loads its route.
     */
    @Subscribe
    fun onEvent(event: DrawerEvent) {
        val item = event.drawerItem
        if (event.action == DrawerEvent.Action.SELECTED && item != null) {
            WebFragment.mWebView.LoadSubPage(item.route)
        }
    }

    @Subscribe
    fun onShowSubViewEvent(event: ShowSubViewEvent) {
        val activity = MainActivity.getInstance()
        activity.runOnUiThread { activity.lockDrawer(true) }
    }

    /**
     * The drawer opens again only where the landing page left it open: signed in, native menu.
     */
    @Subscribe
    fun onCloseSubViewEvent(event: CloseSubViewEvent) {
        if (MainActivity.loggedIn && Settings.getInstance().getAllSettings(context).optBoolean("nativeMenu", false)) {
            val activity = MainActivity.getInstance()
            activity.runOnUiThread { activity.lockDrawer(false) }
        }
    }

    companion object {
        private var current: MenuExtension? = null
    }
}
