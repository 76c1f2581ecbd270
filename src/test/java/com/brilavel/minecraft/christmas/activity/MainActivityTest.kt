/*
 * Robolectric tests of the main activity as startApp launches it: title, ad setup and banner, the
 * rating library's launch count, the drawer's entries, the mapping of analytic events, and the
 * consent flow for ads. Drawer items are driven by index through MenuBuilder, so the tests depend
 * on the menu's item order; the intents started are read back from the shadow activity one at a
 * time.
 */
package com.brilavel.minecraft.christmas.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brilavel.minecraft.christmas.ParentApp
import com.brilavel.minecraft.christmas.R
import com.brilavel.minecraft.christmas.adapter.PersonsAdapter
import com.brilavel.minecraft.christmas.analytics
import com.brilavel.minecraft.christmas.data.GamePerson
import com.brilavel.minecraft.christmas.events.AnalyticEvent
import com.brilavel.minecraft.christmas.events.ShowInterstitialEvent
import com.brilavel.minecraft.christmas.events.ShowRewardEvent
import com.brilavel.minecraft.christmas.field
import com.brilavel.minecraft.christmas.idle
import com.brilavel.minecraft.christmas.startApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Also the README's start command: it prints what the main screen shows. */
    @Test
    fun start() {
        val activity = startApp().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(activity.getString(R.string.app_name), toolbar.title.toString())
        assertTrue(ParentApp.adsInitialized)
        // The banner must be the first child the activity puts into adsLayout.
        assertTrue(activity.findViewById<LinearLayoutCompat>(R.id.adsLayout).getChildAt(0) is AdView)
        // The rating library counts launches in its own preferences file; one startApp is one
        // launch.
        val rate = activity.getSharedPreferences("android_rate_pref_file", 0)
        assertEquals(1, rate.getInt("android_rate_launch_times", 0))

        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        val list = activity.findViewById<RecyclerView>(R.id.list)
        println("Toolbar: " + toolbar.title)
        println("Drawer: " + (0 until menu.size()).joinToString(" | ") { menu.getItem(it).title })
        // The item count and names come from the adapter's current list, so they print in the
        // list's order.
        println("Skins listed: " + list.adapter!!.itemCount)
        println("First skins: " + (list.adapter as PersonsAdapter).currentList.take(3).joinToString(", ") { it.personName })
    }

    /**
     * Indexes count every drawer item: 1 is favourites, and 3 to 6 are rate, more apps, policy and
     * share, as the tests below check. performItemAction runs the same handler a tap would.
     */
    private fun clickDrawerItem(activity: MainActivity, index: Int) {
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu as MenuBuilder
        menu.performItemAction(menu.getItem(index), 0)
    }

    @Test
    fun drawerOpensTheStoreMoreAppsPolicyAndShare() {
        val activity = startApp().get()
        // nextStartedActivity takes the oldest started intent not yet read, so each call sees the
        // intent from the click just before it.
        val started = { shadowOf(activity).nextStartedActivity }
        clickDrawerItem(activity, 3)
        assertEquals("market://details?id=" + activity.packageName, started().dataString)
        clickDrawerItem(activity, 4)
        assertEquals("market://search?q=pub:SampleStudio", started().dataString)
        clickDrawerItem(activity, 5)
        assertEquals("https://samplestudio.example/privacy-policy", started().dataString)
        clickDrawerItem(activity, 6)
        val chooser = started()
        // Share goes through a chooser, so the text intent sits inside EXTRA_INTENT: share text,
        // app name, then the Play Store https link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(
            activity.getString(R.string.share_text) + activity.getString(R.string.app_name) +
                " https://play.google.com/store/apps/details?id=" + activity.packageName,
            share.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun withoutAStoreAppRateOpensTheStoreWebPage() {
        val activity = startApp().get()
        val web = "http://play.google.com/store/apps/details?id=" + activity.packageName
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser)
        // checkActivities(true) makes starting an intent that nothing resolves fail, so the
        // market: link has no handler and only the browser registered above can take the http
        // page.
        shadowOf(activity.application).checkActivities(true)
        clickDrawerItem(activity, 3)
        assertEquals(web, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun drawerReachesFavouritesAndUpLeavesTheSkinScreen() {
        val activity = startApp().get()
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        clickDrawerItem(activity, 1)
        idle()
        assertEquals(R.id.nav_favorite, navController.currentDestination!!.id)
        // Goes to the skin screen from favourites; Up must return to favourites, not home, so it
        // follows the back stack.
        navController.navigate(R.id.nav_skin, bundleOf("person" to GamePerson.SKIN_1663062017256))
        idle()
        // true means navigation handled Up.
        assertTrue(activity.onSupportNavigateUp())
        assertEquals(R.id.nav_favorite, navController.currentDestination!!.id)
    }

    @Test
    fun analyticEventsAreLoggedUnderTheirNames() {
        startApp()
        val bus = EventBus.getDefault()
        // Each known action maps to an event name with the second argument as item_name:
        // ACTION_OPEN to OPEN_PERSON, ACTION_FAVORITE_DELETE to FAVORITE_REMOVE, and SELECT_COLOR
        // has no parameter; the unknown action logs nothing.
        bus.post(AnalyticEvent(MainActivity.ACTION_OPEN, "skin_1"))
        bus.post(AnalyticEvent(MainActivity.ACTION_FAVORITE_DELETE, "skin_2"))
        bus.post(AnalyticEvent(MainActivity.ACTION_SELECT_COLOR))
        bus.post(AnalyticEvent("unknown", "skin_3"))
        assertEquals(listOf("OPEN_PERSON item_name=skin_1", "FAVORITE_REMOVE item_name=skin_2", "SELECT_COLOR"), analytics())
    }

    @Test
    fun consentFormShowsOnlyWhileRequiredAndAdsAskForNonPersonalisedWithoutConsent() {
        val consent = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication())
        val status = ConsentInformation::class.java.getDeclaredField("consentStatus").apply { isAccessible = true }
        // With the status UNKNOWN, the first start logs one line under UserMessagingPlatform for
        // the form, and a second start with the status unchanged adds none.
        status.setInt(consent, ConsentInformation.ConsentStatus.UNKNOWN)
        val formsShown = { ShadowLog.getLogsForTag("UserMessagingPlatform").size }
        startApp()
        assertEquals(1, formsShown())
        val activity = startApp().get()
        assertEquals(1, formsShown())

        // Once consent is set back to REQUIRED, both the interstitial and the rewarded ad must
        // load with npa = "1".
        status.setInt(consent, ConsentInformation.ConsentStatus.REQUIRED)
        EventBus.getDefault().post(ShowInterstitialEvent())
        EventBus.getDefault().post(ShowRewardEvent())
        // Runs the posted loads, so both ad objects exist before they are read.
        idle()
        // mInterstitialAd is private and read through field(); each ad's private request field
        // gives the AdRequest it was loaded with.
        for (ad in listOf<Any>(activity.field("mInterstitialAd"), activity.rewardedInterstitialAd!!)) {
            assertEquals("1", ad.field<AdRequest>("request").getNetworkExtrasBundle(AdMobAdapter::class.java)?.getString("npa"))
        }
    }
}
