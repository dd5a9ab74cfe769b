package com.q2.app.core.events.core;

/**
 * Asks subscribers to re-apply the theme. isThemeChange is read as a field.
 */
public class ThemeRefreshEvent {

    public boolean isThemeChange;

    public ThemeRefreshEvent(boolean isThemeChange) {
        this.isThemeChange = isThemeChange;
    }
}
