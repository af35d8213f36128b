package com.valmelor.android.base_api_keep;

/**
 * Stand-in: the app's decoder of its hidden strings is not here, and none is written. It decodes
 * nothing and returns an empty string, only so that the code that calls it runs.
 */
public class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
