/*
 * Displays one ad in a FrameLayout that stacks an ImageView and a TextView. setQ2AdData decides
 * which of the two is visible and keeps the ad, so getTargetUrl and click can report its target.
 * showAd and hideAd toggle the whole view. Before setQ2AdData, both children are visible and
 * empty, and getTargetUrl returns null.
 */
package com.q2.q2_ui_components.widgets.q2ad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.q2.app.core.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows the first ad it is given: its image when it has one, else its text.
 */
public class Q2AdView extends FrameLayout {
    private static final String TAG = "Q2AdView";

    private final ImageView imageView;
    private final TextView textView;
    private Q2AdModel ad;

    public Q2AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Readable on the menu_child_color background the drawer gives the ad.
        textView.setTextColor(ContextCompat.getColor(context, R.color.menu_child_text_color));
        // 12 dp of padding in pixels, e.g. 36 px at density 3.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setQ2AdData(ArrayList<Q2AdModel> ads) {
        // Only the first element is used; the list must not be empty, because get(0) throws
        // IndexOutOfBoundsException on an empty list.
        ad = ads.get(0);
        // A null or empty image URL falls back to the text view. Otherwise the text becomes the
        // image's content description for screen readers, and Picasso loads the image
        // asynchronously, so the view can stay blank until it arrives.
        if (ad.getImageUrl() != null && !ad.getImageUrl().isEmpty()) {
            textView.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            imageView.setContentDescription(ad.getText());
            Picasso.get().load(ad.getImageUrl()).into(imageView);
        } else {
            imageView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setText(ad.getText());
        }
    }

    public String getTargetUrl() {
        return ad == null ? null : ad.getTargetUrl();
    }

    /**
     * Records a click on the ad shown.
     */
    public void click() {
        Log.i(TAG, "Ad clicked: " + getTargetUrl());
    }

    public void showAd() {
        setVisibility(VISIBLE);
    }

    public void hideAd() {
        setVisibility(GONE);
    }
}
