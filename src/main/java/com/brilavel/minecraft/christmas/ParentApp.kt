/*
 * Application subclass that starts the Mobile Ads SDK at launch and keeps app-wide counters and
 * flags in its companion object.
 */
package com.brilavel.minecraft.christmas

import android.app.Application

import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class ParentApp: Application()  {

    override fun onCreate() {
        super.onCreate()

        // The callback runs only once the SDK reports that setup has finished.
        MobileAds.initialize(this) {
            adsInitialized = true
        }

        Firebase.crashlytics
    }

    companion object {

        const val maxShowCounter = 3
        var currentShow = 0

        var adsInitialized = false
    }
}
