// Stand-in for the Google Mobile Ads SDK, which cannot be had here: only the members the app calls,
// no network; every ad loads at once.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
