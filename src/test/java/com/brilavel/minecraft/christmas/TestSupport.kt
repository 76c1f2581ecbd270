package com.brilavel.minecraft.christmas

import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.brilavel.minecraft.christmas.activity.MainActivity

import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app as Android does: the Application from the manifest, then the launcher activity
 * through its lifecycle, with the ads' posted loads run.
 */
fun startApp(): ActivityController<MainActivity> {
    // EventBus and the show counter live in statics, which outlive one test's activities.
    EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    ParentApp.currentShow = 0
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    idle()
    return controller
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Runs the main looper until the condition holds: list diffs and filters finish on other threads.
 */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (condition()) return
        assertTrue("condition not met in time", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

fun analytics(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

fun <T : View> View.find(type: Class<T>): List<T> {
    val found = mutableListOf<T>()
    if (type.isInstance(this)) found.add(type.cast(this))
    if (this is ViewGroup) for (i in 0 until childCount) found.addAll(getChildAt(i).find(type))
    return found
}
