/*
 * Robolectric tests of PreferenceManager: the favourites list, stored as a JSON array of enum
 * names under "favorites_list" in the package-named preferences, and the ad extras it sets from
 * the consent status.
 */
package com.brilavel.minecraft.christmas

import android.content.Context
import android.os.Bundle
import com.brilavel.minecraft.christmas.data.GamePerson
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager(context)
    private val persons = GamePerson.values()

    @Test
    fun favouritesKeepDeclarationOrderOnceEachAndDropUnknownNames() {
        // Starts empty, since Robolectric gives each test a fresh application.
        assertEquals(emptyList<GamePerson>(), preferences.loadFavorites())
        // Adding 9, then 3, then 9 again comes back as [3, 9]: enum order, with the duplicate kept
        // once.
        preferences.addToFavorite(persons[9])
        preferences.addToFavorite(persons[3])
        preferences.addToFavorite(persons[9])
        assertEquals(listOf(persons[3], persons[9]), preferences.loadFavorites())

        preferences.removeFromFavorite(persons[3])
        // Removing 4, which was never added, changes nothing.
        preferences.removeFromFavorite(persons[4])
        assertEquals(listOf(persons[9]), preferences.loadFavorites())

        // Writes the stored JSON directly; on load the unknown name "GONE" is skipped rather than
        // failing the whole list.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putString("favorites_list", "[\"GONE\",\"" + persons[1].name + "\"]").commit()
        assertEquals(listOf(persons[1]), preferences.loadFavorites())
    }

    @Test
    fun adsAreNonPersonalisedUntilConsentIsObtained() {
        val consent = UserMessagingPlatform.getConsentInformation(context)
        // The status is forced by writing the private consentStatus field, through reflection, on
        // the object UserMessagingPlatform returns.
        val status = ConsentInformation::class.java.getDeclaredField("consentStatus").apply { isAccessible = true }
        status.setInt(consent, ConsentInformation.ConsentStatus.REQUIRED)
        val extras = Bundle()
        preferences.updateConsentStatus(extras)
        // While consent is REQUIRED the extras get npa = "1", AdMob's flag for non-personalised
        // ads.
        assertEquals("1", extras.getString("npa"))

        status.setInt(consent, ConsentInformation.ConsentStatus.OBTAINED)
        val consented = Bundle()
        preferences.updateConsentStatus(consented)
        // Once consent is OBTAINED the key is left out entirely rather than set to "0".
        assertFalse(consented.containsKey("npa"))
    }
}
