// Stand-in for the Google Mobile Ads SDK, which cannot be had here: only the members the app calls,
// no network; every ad loads at once.
// A load hands a new ad, which keeps its request, to the callback on the main looper; show reports
// it shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private final AdRequest request;
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd(AdRequest request) {
        this.request = request;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd(request)));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            // Dismissed right after shown; the SDK's ad stays until the user closes it.
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
