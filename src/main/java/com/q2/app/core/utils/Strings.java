package com.q2.app.core.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Strings {

    /**
     * Decodes Base64 text, such as the JSON configuration the bank server sends, to a string.
     */
    public static String decodeBase64String(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
