package com.brilavel.minecraft.christmas.activity

import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brilavel.minecraft.christmas.ParentApp
import com.brilavel.minecraft.christmas.R
import com.brilavel.minecraft.christmas.analytics
import com.brilavel.minecraft.christmas.data.GamePerson
import com.brilavel.minecraft.christmas.startApp
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Also the README's start command: it prints what the main screen shows. */
    @Test
    fun start() {
        val activity = startApp().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(activity.getString(R.string.app_name), toolbar.title.toString())
        assertTrue(ParentApp.adsInitialized)
        assertTrue(activity.findViewById<LinearLayoutCompat>(R.id.adsLayout).getChildAt(0) is AdView)
        val rate = activity.getSharedPreferences("android_rate_pref_file", 0)
        assertEquals(1, rate.getInt("android_rate_launch_times", 0))

        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        val list = activity.findViewById<RecyclerView>(R.id.list)
        println("Toolbar: " + toolbar.title)
        println("Drawer: " + (0 until menu.size()).joinToString(" | ") { menu.getItem(it).title })
        println("Skins listed: " + list.adapter!!.itemCount)
        println("First skins: " + GamePerson.values().take(3).joinToString(", ") { it.personName })
    }
}
