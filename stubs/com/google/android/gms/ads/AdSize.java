// Stand-in for the Google Mobile Ads SDK, which cannot be had here: only the members the app calls,
// no network; every ad loads at once.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    /** Width and height in density-independent pixels. */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
