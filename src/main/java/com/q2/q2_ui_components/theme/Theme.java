/*
 * Turns the app_colors_* colour resources into an AppColors of hex strings, and paints Q2Button
 * backgrounds from that set. getThemeColors resolves each resource once through color().
 * themeSubmitButton and themeNegativeButton each start from buttonShape, a rounded
 * GradientDrawable, then fill or outline it with buttonColor parsed back to an int. The button
 * methods keep no state and take the AppColors to use on each call; every call builds a new
 * drawable, so no two buttons share one.
 */
package com.q2.q2_ui_components.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.q2.app.core.R;
import com.q2.app.core.views.Q2Button;

/**
 * The theme shipped with the app: every colour comes from the app_colors_* colour resources.
 */
public class Theme {

    /**
     * Resolves each resource against the given context, so that context's configuration decides
     * which value a resource yields. Call it again after the configuration changes to get new
     * strings.
     */
    public static AppColors getThemeColors(Context context) {
        AppColors colors = new AppColors();
        colors.themePrimary = color(context, R.color.app_colors_theme_primary);

        colors.menuBackground = color(context, R.color.app_colors_menu_background);
        colors.menuCellColor = color(context, R.color.app_colors_menu_cell);
        colors.menuIconColor = color(context, R.color.app_colors_menu_icon);
        colors.menuBadgeBackground = color(context, R.color.app_colors_menu_badge_background);
        colors.menuBadgeText = color(context, R.color.app_colors_menu_badge_text);
        colors.menuCellTextColor = color(context, R.color.app_colors_menu_cell_text);
        colors.menuItemIndicator = color(context, R.color.app_colors_menu_item_indicator);
        colors.menuChildColor = color(context, R.color.app_colors_menu_child);
        colors.menuChildTextColor = color(context, R.color.app_colors_menu_child_text);
        colors.menuChildDivider = color(context, R.color.app_colors_menu_child_divider);
        colors.menuCellTextSelectedColor = color(context, R.color.app_colors_menu_cell_text_selected);
        colors.menuChildTextSelectedColor = color(context, R.color.app_colors_menu_child_text_selected);
        colors.menuCellSelectedColor = color(context, R.color.app_colors_menu_cell_selected);
        colors.menuChildSelectedColor = color(context, R.color.app_colors_menu_child_selected);

        colors.contentBackgroundColor = color(context, R.color.app_colors_content_background);
        colors.contentTextColor = color(context, R.color.app_colors_content_text);
        colors.inputFieldColor = color(context, R.color.app_colors_input_field);
        colors.inputFieldBorderColor = color(context, R.color.app_colors_input_field_border);
        colors.inputFieldTextColor = color(context, R.color.app_colors_input_field_text);
        colors.buttonColor = color(context, R.color.app_colors_button);
        colors.submitButtonTextColor = color(context, R.color.app_colors_submit_button_text);
        colors.negativeButtonTextColor = color(context, R.color.app_colors_negative_button_text);
        colors.quicktipBackgroundColor = color(context, R.color.app_colors_quicktip_background);
        colors.quicktipTextColor = color(context, R.color.app_colors_quicktip_text);

        colors.rightrailBackgroundColor = color(context, R.color.app_colors_rightrail_background);
        colors.rightrailLinkColor = color(context, R.color.app_colors_rightrail_link);
        colors.rightrailDividerColor = color(context, R.color.app_colors_rightrail_divider);
        colors.rightrailActiveTabBorderColor = color(context, R.color.app_colors_rightrail_active_tab_border);
        colors.rightrailTextColor = color(context, R.color.app_colors_rightrail_text);
        return colors;
    }

    /**
     * A filled button in the button colour.
     */
    public static void themeSubmitButton(Context context, AppColors colors, Q2Button button) {
        GradientDrawable background = buttonShape(context);
        // A string made by getThemeColors has no alpha, so it parses to a fully opaque fill.
        background.setColor(Color.parseColor(colors.buttonColor));
        button.setBackground(background);
    }

    /**
     * A clear button outlined in the button colour.
     */
    public static void themeNegativeButton(Context context, AppColors colors, Q2Button button) {
        GradientDrawable background = buttonShape(context);
        background.setColor(Color.TRANSPARENT);
        // The stroke is one density-independent pixel rounded to whole pixels, e.g. density 2.75
        // gives a 3 px outline. The transparent fill lets whatever lies behind the button show
        // through.
        background.setStroke(Math.round(context.getResources().getDisplayMetrics().density), Color.parseColor(colors.buttonColor));
        button.setBackground(background);
    }

    private static GradientDrawable buttonShape(Context context) {
        GradientDrawable shape = new GradientDrawable();
        // A radius of 4 dp in pixels, e.g. 8 px at density 2.
        shape.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        return shape;
    }

    private static String color(Context context, int id) {
        // getColor yields an ARGB int; masking with 0xFFFFFF drops alpha, and %06X zero-pads to
        // six upper-case hex digits. For example, 0xFF1A2B3C becomes "#1A2B3C" and 0x800000FF
        // becomes "#0000FF", so a translucent resource loses its transparency.
        return String.format("#%06X", ContextCompat.getColor(context, id) & 0xFFFFFF);
    }
}
