/*
 * Plain holder of colour strings with no logic. Theme.getThemeColors creates a fresh instance and
 * sets every field. Theme's button methods read buttonColor back through Color.parseColor. Fields
 * left unset by other code stay null.
 */
package com.q2.q2_ui_components.theme;

/**
 * The app's theme colours as "#RRGGBB" strings, filled by {@link Theme#getThemeColors}.
 */
public class AppColors {
    public String themePrimary;

    /**
     * Fields from here to menuChildSelectedColor are the menu's colours; the next two groups hold
     * the content area and the right rail.
     */
    public String menuBackground;
    public String menuCellColor;
    public String menuIconColor;
    public String menuBadgeBackground;
    public String menuBadgeText;
    public String menuCellTextColor;
    public String menuItemIndicator;
    public String menuChildColor;
    public String menuChildTextColor;
    public String menuChildDivider;
    public String menuCellTextSelectedColor;
    public String menuChildTextSelectedColor;
    public String menuCellSelectedColor;
    public String menuChildSelectedColor;

    public String contentBackgroundColor;
    public String contentTextColor;
    public String inputFieldColor;
    public String inputFieldBorderColor;
    public String inputFieldTextColor;
    public String buttonColor;
    public String submitButtonTextColor;
    public String negativeButtonTextColor;
    public String quicktipBackgroundColor;
    public String quicktipTextColor;

    public String rightrailBackgroundColor;
    public String rightrailLinkColor;
    public String rightrailDividerColor;
    public String rightrailActiveTabBorderColor;
    public String rightrailTextColor;
}
