/*
 * Holds compile-time string constants for the developer name, a privacy policy address and the app
 * and ad unit identifiers.
 */
package com.brilavel.minecraft.christmas

object AppConfiguration {

    const val DEVELOPER_NAME = "SampleDev"
    const val POLICY_PATH = "https://privacy.example/policy"

    const val APP_ID = "YOUR_ADMOB_APP_ID"
    const val REWARD_ID = "YOUR_REWARD_AD_UNIT_ID"
    const val INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    const val BANNER_ID = "YOUR_BANNER_AD_UNIT_ID"
}
