// Stand-in for the Google Mobile Ads SDK, which cannot be had here: the AdMob network adapter, named
// only as the key of a request's extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
