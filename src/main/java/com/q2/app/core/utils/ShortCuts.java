package com.q2.app.core.utils;

import android.content.Intent;
import android.net.Uri;

public class ShortCuts {

    /**
     * A dial intent for the institution's number.
     */
    public static Intent getIntentToCallFI(String number) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
    }
}
