/*
 * Stand-in for the Google Mobile Ads SDK, which is not on this build's class path. It never fills:
 * nothing is ever loaded or shown. Written from the app's calls; only the members it uses.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }
}
