/*
 * Lays out a vertical column: a ScrollView holding the menu rows, above a FrameLayout for the ad.
 * Rows and groups are added in order to the inner menu layout and are also kept in items and
 * groups, which applyColors, findItemByRoute and clearDrawer walk. The package-private colour ints
 * are shared state: each setter stores one or two of them, then repaints every row through the
 * items' and groups' applyColors, which read the values straight from this drawer. Until a setter
 * runs, every colour is 0, fully transparent.
 */
package com.q2.q2_ui_components.widgets.q2drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.q2.q2_ui_components.widgets.q2ad.Q2AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * The native menu: a scrolling list of rows and groups, with an ad area below it. Every colour
 * setter recolours the rows at once; the selected row takes the active colours.
 */
public class Q2Drawer extends LinearLayout {
    /**
     * Assigning this repaints nothing; the new selection shows only at the next colour setter or
     * add call. It is compared by identity with each row and child.
     */
    public Q2DrawerItem selectedItem;
    /**
     * The group whose children are showing. Q2DrawerItemGroup.expand and collapse keep it current,
     * so opening one group closes the previous one.
     */
    public Q2DrawerItemGroup expandedItem;

    private final ScrollView menuScrollView;
    private final LinearLayout menu;
    private final FrameLayout adContainer;
    private final List<Q2DrawerItem> items = new ArrayList<>();
    private final List<Q2DrawerItemGroup> groups = new ArrayList<>();

    int itemBackgroundColor;
    int iconColor;
    int badgeColor;
    int badgeTextColor;
    int textColor;
    int indicatorColor;
    int childrenBackgroundColor;
    int childrenTextColor;
    int childrenDividerColor;
    int activeItemBackgroundColor;
    int activeChildBackgroundColor;
    int activeItemTextColor;
    int activeChildTextColor;
    int activeItemIconColor;
    int activeChildIconColor;

    public Q2Drawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menuScrollView = new ScrollView(context);
        menu = new LinearLayout(context);
        menu.setOrientation(VERTICAL);
        menuScrollView.addView(menu, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the scroll view all the height left after the ad
        // container's wrap-content height, so the ad stays at the bottom while the menu scrolls.
        addView(menuScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        adContainer = new FrameLayout(context);
        addView(adContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Moves the menu down by the given pixels, e.g. below a translucent status bar.
     */
    public void setMarginForMenu(int margin) {
        // The cast holds because the constructor added the scroll view with
        // LinearLayout.LayoutParams.
        LayoutParams params = (LayoutParams) menuScrollView.getLayoutParams();
        params.topMargin = margin;
        menuScrollView.setLayoutParams(params);
    }

    /**
     * Keeps the colour values and the ad view, so rows added afterwards take the current colours.
     */
    public void clearDrawer() {
        menu.removeAllViews();
        items.clear();
        groups.clear();
        selectedItem = null;
        expandedItem = null;
    }

    public void addDrawerItem(Q2DrawerItem item) {
        items.add(item);
        menu.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Paints the new row at once; it shows as selected only if it is already selectedItem.
        item.applyColors(this, item == selectedItem);
    }

    public void addDrawerItemGroup(Q2DrawerItemGroup group) {
        // Set before applyColors, so children added later colour themselves and expand and
        // collapse can reach expandedItem.
        group.drawer = this;
        groups.add(group);
        menu.addView(group, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        group.applyColors(this);
    }

    /**
     * The row (top-level or child) with the given route, or null.
     */
    public Q2DrawerItem findItemByRoute(String route) {
        for (Q2DrawerItem item : items) {
            // Top-level rows are searched before group children, and the first match wins when
            // routes repeat. route must be non-null because equals is called on it; rows whose
            // route is null never match.
            if (route.equals(item.getRoute())) {
                return item;
            }
        }
        for (Q2DrawerItemGroup group : groups) {
            for (Q2DrawerItem child : group.children) {
                if (route.equals(child.getRoute())) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Puts the ad view below the menu, in place of any earlier one.
     */
    public void setAdView(Q2AdView adView) {
        adContainer.removeAllViews();
        adContainer.addView(adView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItemBackgroundColor(int color) {
        itemBackgroundColor = color;
        applyColors();
    }

    public void setIconColor(int color) {
        iconColor = color;
        applyColors();
    }

    public void setBadgeColor(int color) {
        badgeColor = color;
        applyColors();
    }

    public void setBadgeTextColor(int color) {
        badgeTextColor = color;
        applyColors();
    }

    public void setTextColor(int color) {
        textColor = color;
        applyColors();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        applyColors();
    }

    public void setChildrenBackgroundColor(int color) {
        childrenBackgroundColor = color;
        applyColors();
    }

    public void setChildrenTextColor(int color) {
        childrenTextColor = color;
        applyColors();
    }

    public void setChildrenDividerColor(int color) {
        childrenDividerColor = color;
        applyColors();
    }

    public void setActiveItemBackgroundColor(int itemColor, int childColor) {
        activeItemBackgroundColor = itemColor;
        activeChildBackgroundColor = childColor;
        applyColors();
    }

    public void setActiveItemTextColor(int itemColor, int childColor) {
        activeItemTextColor = itemColor;
        activeChildTextColor = childColor;
        applyColors();
    }

    public void setActiveItemIconColor(int itemColor, int childColor) {
        activeItemIconColor = itemColor;
        activeChildIconColor = childColor;
        applyColors();
    }

    private void applyColors() {
        for (Q2DrawerItem item : items) {
            item.applyColors(this, item == selectedItem);
        }
        for (Q2DrawerItemGroup group : groups) {
            group.applyColors(this);
        }
    }
}
