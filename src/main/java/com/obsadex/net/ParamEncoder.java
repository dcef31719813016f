package com.obsadex.net;

import android.util.Base64;

/**
 * Turns encoded request parameters into one URL-safe Base64 text (no line breaks, no padding).
 */
public final class ParamEncoder {
    public static String encode(byte[] bytes) {
        // Uses - and _ in place of + and /, so the text can sit in a URL unescaped.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
