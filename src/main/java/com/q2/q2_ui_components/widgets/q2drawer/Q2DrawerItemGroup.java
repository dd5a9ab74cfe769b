/*
 * A vertical layout of one parent Q2DrawerItem above a hidden container of child rows, separated
 * by one-pixel dividers. The parent's click handler switches between expand and collapse. Those
 * two methods update the drawer's expandedItem, which all groups of one Q2Drawer share. Colours
 * come from the drawer through applyColors; Q2Drawer.addDrawerItemGroup sets drawer before calling
 * it.
 */
package com.q2.q2_ui_components.widgets.q2drawer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A parent row with child rows below it. Tapping the parent row expands or collapses the
 * children; only one group of the drawer is expanded at a time.
 */
public class Q2DrawerItemGroup extends LinearLayout {
    private final Q2DrawerItem parentItem;
    private final LinearLayout childContainer;
    final List<Q2DrawerItem> children = new ArrayList<>();
    /**
     * Null until the group is added to a Q2Drawer. Until then, expand and collapse only toggle
     * visibility, and addChildItem leaves the new child uncoloured.
     */
    Q2Drawer drawer;

    public Q2DrawerItemGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        parentItem = new Q2DrawerItem(context);
        parentItem.setIndicator("+");
        parentItem.setOnClickListener(view -> {
            if (isExpanded()) {
                collapse();
            } else {
                expand();
            }
        });
        addView(parentItem, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        childContainer = new LinearLayout(context);
        childContainer.setOrientation(VERTICAL);
        childContainer.setShowDividers(SHOW_DIVIDER_MIDDLE);
        childContainer.setVisibility(GONE);
        addView(childContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setParentIcon(String icon) {
        parentItem.setIconImg(icon);
    }

    public void setParentBadge(String badge) {
        parentItem.setBadge(badge);
    }

    public void setParentTitle(String title) {
        parentItem.setTitle(title);
    }

    public void setContentDescForTitle(String contentDesc) {
        parentItem.setContentDescForTitle(contentDesc);
    }

    public void addChildItem(Q2DrawerItem item) {
        children.add(item);
        childContainer.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Children added before the group joins a drawer get their colours later, from
        // Q2Drawer.addDrawerItemGroup.
        if (drawer != null) {
            applyColors(drawer);
        }
    }

    /**
     * The child container's visibility is the only record of whether the group is expanded.
     */
    private boolean isExpanded() {
        return childContainer.getVisibility() == VISIBLE;
    }

    /**
     * Shows the children and collapses the group that was expanded before.
     */
    public void expand() {
        if (drawer != null) {
            // Comparing with this stops an already-open group from collapsing itself when expanded
            // again.
            if (drawer.expandedItem != null && drawer.expandedItem != this) {
                drawer.expandedItem.collapse();
            }
            drawer.expandedItem = this;
        }
        childContainer.setVisibility(VISIBLE);
        parentItem.setIndicator("-");
    }

    public void collapse() {
        childContainer.setVisibility(GONE);
        parentItem.setIndicator("+");
        if (drawer != null && drawer.expandedItem == this) {
            drawer.expandedItem = null;
        }
    }

    void applyColors(Q2Drawer drawer) {
        // The parent row is always painted unselected, even when the selected row is one of its
        // children.
        parentItem.applyColors(drawer, false);
        for (Q2DrawerItem child : children) {
            child.applyColors(drawer, drawer.selectedItem == child);
        }
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(drawer.childrenDividerColor);
        // The 1x1 size makes each divider that SHOW_DIVIDER_MIDDLE draws between children one
        // pixel thick.
        divider.setSize(1, 1);
        childContainer.setDividerDrawable(divider);
    }
}
