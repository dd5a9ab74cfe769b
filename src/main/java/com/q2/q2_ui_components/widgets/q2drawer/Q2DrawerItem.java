/*
 * One menu row inflated from navigation_drawer_item, with setters for its title, icon glyph,
 * badge, route and indent. The row stores no colours: the owning Q2Drawer or Q2DrawerItemGroup
 * calls applyColors with the drawer that holds the palette and whether this row is selected. The
 * flag set by setChild decides whether the child or the top-level colours apply.
 */
package com.q2.q2_ui_components.widgets.q2drawer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.q2.app.core.databinding.NavigationDrawerItemBinding;

/**
 * One drawer row (navigation_drawer_item): icon, title and badge. The badge is hidden at "0".
 */
public class Q2DrawerItem extends FrameLayout {
    private final NavigationDrawerItemBinding binding;
    private final int startPadding;
    private boolean child;
    private String route;
    private String vendorId;

    public Q2DrawerItem(Context context) {
        super(context);
        binding = NavigationDrawerItemBinding.inflate(LayoutInflater.from(context), this, true);
        // Captured once from the inflated layout, so setChild always indents from the original
        // padding and repeated calls never add up.
        startPadding = binding.getRoot().getPaddingStart();
        binding.drawerItemIndicator.setVisibility(INVISIBLE);
        setBadge(null);
    }

    /**
     * Child rows are indented and drawn in the children's colours.
     */
    public void setChild(boolean child) {
        this.child = child;
        // With a start padding of 16 px at density 2, setChild(true) gives 16 + 48 = 64 px, and
        // setChild(false) returns it to 16 px.
        int indent = child ? Math.round(24 * getResources().getDisplayMetrics().density) : 0;
        RelativeLayout row = binding.getRoot();
        row.setPaddingRelative(startPadding + indent, row.getPaddingTop(), row.getPaddingEnd(), row.getPaddingBottom());
    }

    public void setTitle(String title) {
        binding.drawerItemText.setText(title);
    }

    public TextView getTitle() {
        return binding.drawerItemText;
    }

    public void setBadge(String badge) {
        binding.drawerItemBadge.setText(badge);
        // Only null, empty or exactly "0" hide the badge; "00" or " 0" still show.
        boolean empty = badge == null || badge.isEmpty() || badge.equals("0");
        binding.drawerItemBadge.setVisibility(empty ? GONE : VISIBLE);
    }

    public void setIconImg(String icon) {
        binding.drawerItemIcon.setText(icon);
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so titles line up
        // whether or not a row has an icon.
        binding.drawerItemIcon.setVisibility(icon == null || icon.isEmpty() ? INVISIBLE : VISIBLE);
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getRoute() {
        return route;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setContentDescForTitle(String contentDesc) {
        binding.drawerItemText.setContentDescription(contentDesc);
    }

    /**
     * Shows the expand indicator of a group's parent row.
     */
    void setIndicator(String indicator) {
        binding.drawerItemIndicator.setText(indicator);
        binding.drawerItemIndicator.setVisibility(VISIBLE);
    }

    void applyColors(Q2Drawer drawer, boolean selected) {
        int background;
        int text;
        int icon;
        if (child) {
            background = selected ? drawer.activeChildBackgroundColor : drawer.childrenBackgroundColor;
            text = selected ? drawer.activeChildTextColor : drawer.childrenTextColor;
            // Unselected child rows have no icon colour of their own and use the top-level
            // iconColor.
            icon = selected ? drawer.activeChildIconColor : drawer.iconColor;
        } else {
            background = selected ? drawer.activeItemBackgroundColor : drawer.itemBackgroundColor;
            text = selected ? drawer.activeItemTextColor : drawer.textColor;
            icon = selected ? drawer.activeItemIconColor : drawer.iconColor;
        }
        binding.getRoot().setBackgroundColor(background);
        binding.drawerItemText.setTextColor(text);
        binding.drawerItemIcon.setTextColor(icon);
        binding.drawerItemIndicator.setTextColor(drawer.indicatorColor);

        // Builds a new rounded drawable on every call, with a 10 dp radius (20 px at density 2),
        // so no two rows share a badge background.
        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(10 * getResources().getDisplayMetrics().density);
        badge.setColor(drawer.badgeColor);
        binding.drawerItemBadge.setBackground(badge);
        binding.drawerItemBadge.setTextColor(drawer.badgeTextColor);
    }
}
