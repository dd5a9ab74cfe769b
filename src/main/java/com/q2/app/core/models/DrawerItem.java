package com.q2.app.core.models;

import android.content.Context;

import java.util.List;

/**
 * One menu entry as the page sends it to the "menu" extension (Gson, keys = field names), e.g.
 * {"shortName": "dashboard", "text": "Home", "route": "landingPage", "icon": "H",
 *  "cssClass": "home", "unreadCount": 0, "hideOnMobile": false, "children": [...]}.
 */
public class DrawerItem {
    private String shortName;
    private String text;
    private String route;
    private String icon;
    private String cssClass;
    private int parentNodeId;
    private int unreadCount;
    private String vendorId;
    private String contentDescId;
    private boolean hideOnMobile;
    private List<DrawerItem> children;

    public String getShortName() {
        return shortName;
    }

    /**
     * The title shown in the menu, "" when the page gives none.
     */
    public String getDisplayText(Context context) {
        return text == null ? "" : text;
    }

    /**
     * False for items the page hides on mobile and for items with no title.
     */
    public boolean shouldDisplayOnMobileMenu(Context context) {
        return !hideOnMobile && !getDisplayText(context).isEmpty();
    }

    public String getRoute() {
        return route;
    }

    public String getIcon() {
        return icon;
    }

    public String getCssClass() {
        return cssClass;
    }

    public int getParentNodeId() {
        return parentNodeId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getContentDescId() {
        return contentDescId;
    }

    public List<DrawerItem> getChildren() {
        return children;
    }

    public int getChildCount() {
        return children == null ? 0 : children.size();
    }

    public boolean hasChildren() {
        return getChildCount() > 0;
    }
}
