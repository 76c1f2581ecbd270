/*
 * Hosts the app's main screen: it sets up the toolbar, the navigation drawer with two top-level
 * destinations and a banner ad, and preloads an interstitial and a rewarded interstitial ad. Other
 * parts of the app drive it through EventBus: posted events ask it to show an ad or log an
 * analytics event, and it posts events back when a reward is earned or the rewarded ad is
 * dismissed. Every ad request carries a network extras bundle filled by PreferenceManager, and a
 * consent update starts at creation so a consent form can be shown when required. Ad references
 * live in fields that load callbacks fill and show callbacks clear, so a shown ad is dropped and
 * replaced by a fresh load.
 */
package com.brilavel.minecraft.christmas.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.collection.arraySetOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.brilavel.minecraft.christmas.AppConfiguration
import com.brilavel.minecraft.christmas.PreferenceManager
import com.brilavel.minecraft.christmas.R
import com.brilavel.minecraft.christmas.events.AnalyticEvent
import com.brilavel.minecraft.christmas.events.CanBeEditedEvent
import com.brilavel.minecraft.christmas.events.GoToEditEvent
import com.brilavel.minecraft.christmas.events.ShowInterstitialEvent
import com.brilavel.minecraft.christmas.events.ShowRewardEvent
import hotchemi.android.rate.AppRate
import hotchemi.android.rate.OnClickButtonListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainActivity : AppCompatActivity() {

    /**
     * Built in onCreate from the home and favorite destinations plus the drawer;
     * onSupportNavigateUp reads it, so it must be set before any Up navigation.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Holds a loaded interstitial until it is shown; null means none is ready, and
     * showInterstitial then schedules a reload instead of showing anything.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Same role for the rewarded interstitial, read by showReward, which shows it only when
     * non-null.
     */
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Stored when the consent form loads; it is shown only from the load callback in
     * loadConsentForm.
     */
    private var mConsentForm : ConsentForm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The consent update runs asynchronously, so the ad loads started below do not wait for
        // its result.
        initConsent()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Registration happens before any ad is loaded or shown, and is undone in onDestroy.
        EventBus.getDefault().register(this)
         initBanner()

        // Both full-screen ads are preloaded here so one is usually ready when a
        // ShowInterstitialEvent or ShowRewardEvent arrives.
        loadInterstitialRequest()
       loadRewardRequest()

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
            arraySetOf(
                R.id.nav_home, R.id.nav_favorite
            ), drawerLayout
        )
        // Because the drawer is part of the configuration, the toolbar shows the drawer icon on
        // the home and favorite destinations and an Up arrow on any other destination.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        initSideMenu(navView, drawerLayout)

         checkRating()

    }
    override fun onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to, and
        // keeping a reference to, a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    override fun onSupportNavigateUp(): Boolean {
        // On home or favorite, navigateUp opens the drawer; elsewhere it pops the back stack, and
        // only when it handles nothing does the default behavior run.
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }


    /**
     * Items are looked up by position, so indices 3 to 6 must stay the rate, more apps, privacy
     * policy and share entries in that order; adding or moving a drawer item shifts these
     * bindings.
     */
    private fun initSideMenu(navView: NavigationView, drawerLayout: DrawerLayout) {
        // Rate
        navView.menu.getItem(3).setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                onRateClick()
                drawerLayout.closeDrawers()
                // Returning false leaves the click unconsumed, so the menu's own handling still
                // runs after the drawer closes.
                return false
            }
        })
        // More apps
        navView.menu.getItem(4).setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // The store app's market scheme is tried first; if no activity handles it, the
                // same developer page opens over the web instead.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "SampleStudio")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=" + "SampleStudio")
                        )
                    )
                }
                drawerLayout.closeDrawers()
                return false
            }
        })
        // Privacy policy
        navView.menu.getItem(5).setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://samplestudio.example/privacy-policy")
                    )
                )
                drawerLayout.closeDrawers()
                return false
            }
        })


        // Share
        navView.menu.getItem(6).setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // An ACTION_SEND of plain text lets the chooser list any app that accepts text;
                // the text joins the share string, the app name and a store link built from
                // packageName.
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, getString(R.string.share_text) + getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + packageName
                )
                shareIntent.type = "text/plain"
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.share_title)
                    )
                )
                drawerLayout.closeDrawers()
                return false
            }
        })
    }

    /**
     * Uses this app's own package name as the store id, so the link points to whichever package
     * the build is installed as.
     */
    private fun onRateClick() {
        val appId = packageName

        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appId")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // Reached only when no installed app handles the market scheme.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$appId")
                )
            )
        }

    }

    /**
     * The banner view is created in code and added to the adsLayout container; its size and ad
     * unit id are set before loadAd, as the ads library requires.
     */
    private fun initBanner() {
        val adView = AdView(this)
        findViewById<LinearLayoutCompat>(R.id.adsLayout).addView(adView)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = AppConfiguration.BANNER_ID
        // Both overrides only call the base class, so a banner load failure or success changes
        // nothing on screen.
        adView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
            }
        })
        val admobExtras = Bundle()
        // The bundle filled by updateConsentStatus is attached as the AdMob adapter's network
        // extras on the request below.
        PreferenceManager(this).updateConsentStatus(admobExtras)
        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, admobExtras).build()
        adView.loadAd(adRequest)
    }

    /**
     * The event carries nothing that is read here; it only triggers a show attempt.
     */
    @Subscribe
    fun onShowInterstitialEvent(event: ShowInterstitialEvent) {
        showInterstitial()
    }

    /**
     * Like the interstitial event, this only triggers a show attempt.
     */
    @Subscribe
    fun onShowRewardEvent(event: ShowRewardEvent) {
        showReward()
    }

    /**
     * A loaded ad is shown at once, with a callback that starts a fresh load when it is dismissed,
     * fails to show or is shown. With none loaded, one check five seconds later starts a load only
     * if none has arrived, so the current request gets no ad and must be triggered again.
     */
    private fun showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d(TAG, "Ad was dismissed.")
                    loadInterstitialRequest()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                    // Called when fullscreen content failed to show.
                    Log.d(TAG, "Ad failed to show.")
                    loadInterstitialRequest()
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    Log.d(TAG, "Ad showed fullscreen content.")
                    mInterstitialAd = null
                    loadInterstitialRequest()
                }
            }
            // The callback is installed before show so every outcome of this showing leads to a
            // reload.
            mInterstitialAd?.show(this)
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
            // Checking again after the delay avoids a second load when the one from onCreate or an
            // earlier callback finished meanwhile.
            Handler(Looper.getMainLooper()).postDelayed({
                if (mInterstitialAd == null) {
                    loadInterstitialRequest()
                }
            }, 5000)
        }
    }

    /**
     * Mirrors showInterstitial, except that show gets a reward listener and the full-screen
     * callback is attached once per loaded ad in loadRewardRequest rather than here.
     */
    private fun showReward() {
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd?.show(this, OnUserEarnedRewardListener {
                // This is the only place in this class that posts CanBeEditedEvent, and it runs
                // only when the ad reports an earned reward.
                EventBus.getDefault().post(CanBeEditedEvent())
            })
        } else {
            Log.d("TAG", "The Reward ad wasn't ready yet.")
            Handler(Looper.getMainLooper()).postDelayed({
                if (rewardedInterstitialAd == null) {
                    loadRewardRequest()
                }
            }, 5000)
        }
    }


    /**
     * The consent extras are filled into a bundle and attached to the ad request.
     */
    private fun loadInterstitialRequest() {
        val admobExtras = Bundle()
        PreferenceManager(this).updateConsentStatus(admobExtras)
        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, admobExtras).build()
        // The result arrives asynchronously: success stores the ad for showInterstitial, and
        // failure clears the field, so nothing can be shown until a later load succeeds.
        InterstitialAd.load(this, AppConfiguration.INTERSTITIAL_ID, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.message)
                mInterstitialAd = null
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                Log.d(TAG, "Ad was loaded.")
                mInterstitialAd = ad
            }
        })
    }

    /**
     * On success it stores the ad and attaches a full-screen callback that reloads after the ad
     * shows, fails to show or is dismissed; a failed load only logs and leaves the field as it
     * was.
     */
    fun loadRewardRequest() {
        val admobExtras = Bundle()
        PreferenceManager(this).updateConsentStatus(admobExtras)
        val adRequest: AdRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, admobExtras).build()
        RewardedInterstitialAd.load(this, "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID", adRequest,
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    rewardedInterstitialAd = ad
                    Log.e(TAG, "onAdLoaded")
                    rewardedInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Log.i(TAG, "onAdFailedToShowFullScreenContent")
                                loadRewardRequest()
                            }

                            // The field is cleared on show, so the ad that was just shown is not
                            // shown again while the reload is pending.
                            override fun onAdShowedFullScreenContent() {
                                Log.i(TAG, "onAdShowedFullScreenContent")
                                rewardedInterstitialAd = null
                                loadRewardRequest()
                            }

                            // GoToEditEvent is posted on every dismissal, whether or not the
                            // reward listener in showReward fired.
                            override fun onAdDismissedFullScreenContent() {
                                Log.i(TAG, "onAdDismissedFullScreenContent")
                                loadRewardRequest()
                                EventBus.getDefault().post(GoToEditEvent())
                            }
                        }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e(TAG, "onAdFailedToLoad")
                }
            })
    }


    /**
     * Maps an AnalyticEvent action to a Firebase event name; an action matching none of the
     * companion constants falls through the when and logs nothing. For example, action
     * "favorite_delete" logs FAVORITE_REMOVE with item_name set to event.item.
     */
    @Subscribe
    fun onAnalyticEvent(event: AnalyticEvent) {
        when (event.action) {
            // The three color-tool actions log without parameters, so event.item is ignored for
            // them.
            ACTION_SELECT_COLOR -> firebaseAnalytics.logEvent("SELECT_COLOR", null)
            ACTION_PICK_COLOR -> firebaseAnalytics.logEvent("PICK_COLOR", null)
            ACTION_ERASE -> firebaseAnalytics.logEvent("ERASE_COLOR", null)
            // Each remaining branch builds the same item_name parameter from event.item; only the
            // logged event name differs.
            ACTION_EDIT_OPEN -> {
                val bundle = ParametersBuilder()
                bundle.param("item_name", event.item)
                firebaseAnalytics.logEvent("OPEN_IN_EDITOR", bundle.bundle)
            }
            ACTION_EDIT_SAVE -> {
                val bundle = ParametersBuilder()
                bundle.param("item_name", event.item)
                firebaseAnalytics.logEvent("SAVED_FROM_EDITOR", bundle.bundle)
            }
            ACTION_OPEN -> {
                val bundle = ParametersBuilder()
                bundle.param("item_name", event.item)
                firebaseAnalytics.logEvent("OPEN_PERSON", bundle.bundle)
            }
            ACTION_SAVE_GALLERY -> {
                val bundle = ParametersBuilder()
                bundle.param("item_name", event.item)
                firebaseAnalytics.logEvent("SAVE_GALLERY", bundle.bundle)
            }
            ACTION_SAVE_GAME -> {
                val bundle = ParametersBuilder()
                bundle.param("item_name", event.item)
                firebaseAnalytics.logEvent("SAVE_GAME", bundle.bundle)
            }
            ACTION_SELECT_PART -> {
                val bundle = ParametersBuilder()
                bundle.param("item_name", event.item)
                firebaseAnalytics.logEvent("SELECT_PART", bundle.bundle)
            }
            ACTION_FAVORITE_ADD -> {
                val bundle = ParametersBuilder()
                bundle.param("item_name", event.item)
                firebaseAnalytics.logEvent("FAVORITE_ADD", bundle.bundle)
            }
            ACTION_FAVORITE_DELETE -> {
                val bundle = ParametersBuilder()
                bundle.param("item_name", event.item)
                firebaseAnalytics.logEvent("FAVORITE_REMOVE", bundle.bundle)
            }
        }
    }

    /**
     * Configures the rating prompt with zero install days, three launches, a remind interval of 2
     * and a later button; monitor() records this launch toward those thresholds. Button clicks in
     * the rating dialog are only logged.
     */
    private fun checkRating() {
        AppRate.with(this).setInstallDays(0).setLaunchTimes(3).setRemindInterval(2)
            .setShowLaterButton(true)
            .setDebug(false).setOnClickButtonListener(object : OnClickButtonListener {
                override fun onClickButton(which: Int) {
                    Log.d(MainActivity::class.java.name, which.toString())
                }
            }).monitor()


    }

    /**
     * Requests updated consent info using the AdMob app id, not tagged as under the age of
     * consent; the form is loaded only when that update succeeds and reports a form available, and
     * update failures do nothing.
     */
    private fun initConsent() {
        val params = ConsentRequestParameters
            .Builder()
            .setAdMobAppId(AppConfiguration.APP_ID)
            .setTagForUnderAgeOfConsent(false)
            .build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(this, params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                if (consentInformation.isConsentFormAvailable) {
                    loadConsentForm()
                }
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener { requestConsentError ->
                // Errors are ignored.
            })
    }

    /**
     * The form is shown right after it loads, but only while consent is still required.
     */
    private fun loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
            this,
            UserMessagingPlatform.OnConsentFormLoadSuccessListener { consentForm ->
                mConsentForm = consentForm
                // The status is read from a fresh ConsentInformation when the form has loaded, so
                // a user whose status is no longer REQUIRED is not shown the form.
                if (UserMessagingPlatform.getConsentInformation(this).consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    mConsentForm?.show(
                        this,
                        ConsentForm.OnConsentFormDismissedListener {loadAndShowError ->
                            // Nothing to do on dismissal.
                        })
                }
            },
            UserMessagingPlatform.OnConsentFormLoadFailureListener { loadAndShowError ->
                // Errors are ignored.
            }
        )

    }



    /**
     * TAG labels log lines; the ACTION_ strings are what onAnalyticEvent matches
     * AnalyticEvent.action against, so senders must use these exact values.
     */
    companion object {
        const val TAG = "MainActivity"
        const val ACTION_SELECT_COLOR=  "select_color"
        const val ACTION_PICK_COLOR =  "pick_color"
        const val ACTION_ERASE =  "erase_color"
        const val ACTION_EDIT_OPEN =  "edit_open"
        const val ACTION_EDIT_SAVE =  "edit_save"
        const val ACTION_OPEN =  "open"
        const val ACTION_SAVE_GALLERY =  "save_gallery"
        const val ACTION_SAVE_GAME =  "save_game"
        const val ACTION_SELECT_PART =  "select_part"
        const val ACTION_FAVORITE_ADD =  "favorite_add"
        const val ACTION_FAVORITE_DELETE =  "favorite_delete"
    }
}
