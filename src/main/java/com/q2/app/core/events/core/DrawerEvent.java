package com.q2.app.core.events.core;

import com.q2.app.core.models.DrawerItem;

import java.util.List;

/**
 * OPEN opens the native drawer, ADD carries the menu items to build it from, SELECTED carries the
 * item the user picked.
 */
public class DrawerEvent {

    public enum Action {
        OPEN,
        ADD,
        SELECTED
    }

    private final Action action;
    private DrawerItem drawerItem;
    private List<DrawerItem> drawerItems;

    public DrawerEvent(Action action) {
        this.action = action;
    }

    public DrawerEvent(DrawerItem drawerItem) {
        this(Action.SELECTED);
        this.drawerItem = drawerItem;
    }

    public DrawerEvent(List<DrawerItem> drawerItems) {
        this(Action.ADD);
        this.drawerItems = drawerItems;
    }

    public Action getAction() {
        return action;
    }

    public DrawerItem getDrawerItem() {
        return drawerItem;
    }

    public List<DrawerItem> getDrawerItems() {
        return drawerItems;
    }
}
