// Stand-in for Firebase Analytics' Kotlin parameter builder, which cannot be had here.
package com.google.firebase.analytics.ktx

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    /**
     * Takes only String values here; the real builder also takes numbers.
     */
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
