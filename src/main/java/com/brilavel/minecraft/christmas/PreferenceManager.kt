/*
 * Stores a favorites list of GamePerson values as JSON in SharedPreferences named after the
 * package. Every add or remove request also posts an analytics event on the EventBus. Each change
 * reloads the stored list, edits it and writes it back with apply, which saves in the background.
 * The class also marks an ad request bundle as non-personalised while consent is missing.
 */
package com.brilavel.minecraft.christmas

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Bundle

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.brilavel.minecraft.christmas.activity.MainActivity
import com.brilavel.minecraft.christmas.data.GamePerson
import com.brilavel.minecraft.christmas.events.AnalyticEvent

import org.greenrobot.eventbus.EventBus

class PreferenceManager(private val context: Context) {

    private val FAVORITES = "favorites_list"

    /**
     * A missing key falls back to "[]" and gives an empty list. Stored names that match no enum
     * constant are dropped. Duplicates collapse because the result is built from
     * GamePerson.values().
     */
    fun loadFavorites(): ArrayList<GamePerson> {
        val jsonFavorites = context.getSharedPreferences(context.packageName, MODE_PRIVATE)
            .getString(FAVORITES, "[]")
        // Stored as a JSON list of enum names; keep declaration order of GamePerson
        return (Gson().fromJson(jsonFavorites, ArrayList::class.java) as ArrayList<*>).let { list ->
            ArrayList(GamePerson.values()
                .filter { person -> list.contains(person.name) })
        }
    }

    fun addToFavorite(gamePerson: GamePerson) {
        // The event is posted even when the person is already a favourite and nothing is saved.
        EventBus.getDefault().post(AnalyticEvent(MainActivity.ACTION_FAVORITE_ADD, gamePerson.resourceName))

        val favorites = loadFavorites()
        if (favorites.contains(gamePerson)) return
        favorites.add(gamePerson)
        // Gson writes enum constants by name, which matches what loadFavorites compares against.
        context.getSharedPreferences(context.packageName, MODE_PRIVATE)
            .edit().putString(FAVORITES, Gson().toJson(favorites)).apply()
    }

    fun removeFromFavorite(gamePerson: GamePerson) {
        EventBus.getDefault().post(AnalyticEvent(MainActivity.ACTION_FAVORITE_DELETE, gamePerson.resourceName))

        val favorites = loadFavorites()
        // Removing a person who is not in the list changes nothing, but the list is still written
        // back.
        favorites.remove(gamePerson)
        context.getSharedPreferences(context.packageName, MODE_PRIVATE)
            .edit().putString(FAVORITES, Gson().toJson(favorites)).apply()
    }

    /**
     * Asks for non-personalised ads ("npa") until the user's consent is obtained.
     */
    fun updateConsentStatus(bundle: Bundle) {
        if (UserMessagingPlatform.getConsentInformation(context).consentStatus != ConsentInformation.ConsentStatus.OBTAINED) {
            bundle.putString("npa", "1")
        }
    }
}
