package com.q2.app.core.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class SystemUtils {

    /**
     * Parses a colour such as "#RRGGBB"; throws IllegalArgumentException for a malformed one.
     */
    public static int getColorFromColorString(String color) {
        return Color.parseColor(color);
    }

    public static Drawable getDrawableFromColorString(String color) {
        return new ColorDrawable(getColorFromColorString(color));
    }

    /**
     * A fill in one colour with a border of the given width (px) in another.
     */
    public static GradientDrawable getDrawableWithBorderFromColorString(String fillColor, String borderColor, int borderWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getColorFromColorString(fillColor));
        drawable.setStroke(borderWidth, getColorFromColorString(borderColor));
        return drawable;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
