/*
 * Shows one GamePerson from the arguments and wires its buttons: toggling the favourite in
 * PreferenceManager, writing the skin PNG to Pictures, doing the same and then launching
 * Minecraft, and asking for a rewarded ad before editing. Analytics, ads and favourite changes go
 * out as EventBus posts. The ad side answers with CanBeEditedEvent and GoToEditEvent, which this
 * fragment receives from onCreate until onDestroy. A GoToEditEvent opens EditGamePersonActivity
 * only when a CanBeEditedEvent came before it.
 */
package com.brilavel.minecraft.christmas.fragment

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.brilavel.minecraft.christmas.FilesManager
import com.brilavel.minecraft.christmas.ParentApp
import com.brilavel.minecraft.christmas.PreferenceManager
import com.brilavel.minecraft.christmas.R
import com.brilavel.minecraft.christmas.activity.MainActivity
import com.brilavel.minecraft.christmas.data.GamePerson
import com.brilavel.minecraft.christmas.events.AnalyticEvent
import com.brilavel.minecraft.christmas.events.CanBeEditedEvent
import com.brilavel.minecraft.christmas.events.FavUpdateEvent
import com.brilavel.minecraft.christmas.events.GoToEditEvent
import com.brilavel.minecraft.christmas.events.ShowInterstitialEvent
import com.brilavel.minecraft.christmas.events.ShowRewardEvent
import com.brilavel.minecraft.christmas.render.EditGamePersonActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * One skin: its name and preview, favourite, save to the pictures, save and open Minecraft, and
 * edit once the rewarded ad was watched.
 */
class SkinFragment : Fragment() {

    private lateinit var person: GamePerson

    /**
     * Set when the reward was earned; the editor opens when the ad closes.
     */
    private var canBeEdited = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no arguments; the value must be the GamePerson put under
        // ARG_PERSON.
        person = requireArguments().getSerializable(ARG_PERSON) as GamePerson
        // Subscribed until the screen goes away, so the ad's events reach it while the ad covers it.
        EventBus.getDefault().register(this)
        // Runs only on first creation, so rebuilding the fragment after a configuration change
        // neither logs the open again nor counts towards the interstitial.
        if (savedInstanceState == null) {
            EventBus.getDefault().post(AnalyticEvent(MainActivity.ACTION_OPEN, person.resourceName))
            // The pre-increment counts this open first: with maxShowCounter at 3, the third open
            // reaches 3, resets the counter to 0 and posts the interstitial request.
            if (++ParentApp.currentShow >= ParentApp.maxShowCounter) {
                ParentApp.currentShow = 0
                EventBus.getDefault().post(ShowInterstitialEvent())
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_skin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.name).text = person.personName
        view.findViewById<ImageView>(R.id.preview).setImageDrawable(FilesManager.getDrawable(requireContext(), person))

        val favorite = view.findViewById<Button>(R.id.favorite)
        val preferences = PreferenceManager(requireContext())
        showFavorite(favorite, person in preferences.loadFavorites())
        favorite.setOnClickListener {
            // The list is read again at each click, so the toggle follows the stored favourites
            // rather than the button label.
            val isFavorite = person in preferences.loadFavorites()
            if (isFavorite) preferences.removeFromFavorite(person) else preferences.addToFavorite(person)
            // Lets a started FavoritesFragment reload its list.
            EventBus.getDefault().post(FavUpdateEvent())
            // The label takes the new state directly, without reading the list again.
            showFavorite(favorite, !isFavorite)
        }

        view.findViewById<Button>(R.id.saveGallery).setOnClickListener {
            // The analytic event is posted whether or not the save succeeded.
            save()
            EventBus.getDefault().post(AnalyticEvent(MainActivity.ACTION_SAVE_GALLERY, person.resourceName))
        }

        view.findViewById<Button>(R.id.saveGame).setOnClickListener {
            save()
            EventBus.getDefault().post(AnalyticEvent(MainActivity.ACTION_SAVE_GAME, person.resourceName))
            // The player imports the skin from the pictures in the game.
            requireContext().packageManager.getLaunchIntentForPackage(MINECRAFT_PACKAGE)?.let { startActivity(it) }
        }

        view.findViewById<Button>(R.id.edit).setOnClickListener {
            EventBus.getDefault().post(AnalyticEvent(MainActivity.ACTION_EDIT_OPEN, person.resourceName))
            // Editing is not started here; it waits for the ad's CanBeEditedEvent and then
            // GoToEditEvent.
            EventBus.getDefault().post(ShowRewardEvent())
        }
    }

    private fun showFavorite(favorite: Button, isFavorite: Boolean) {
        favorite.setText(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites)
    }

    /**
     * Writes the full skin as a PNG into Pictures through MediaStore, as the editor does on Android
     * 10 and later; a toast tells whether it was saved.
     */
    private fun save() {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, FilesManager.getName(person))
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        val resolver = requireContext().contentResolver
        val saved = try {
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // A null uri gives false. A null output stream makes the !! throw, and the catch turns
            // that into false. Otherwise the result is what compress returns; the quality of 100
            // has no effect on PNG, which is lossless.
            uri != null && resolver.openOutputStream(uri)!!.use {
                FilesManager.getBitmap(requireContext(), person).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        Toast.makeText(requireContext(), if (saved) R.string.saved_to_gallery else R.string.problem_save_skin, Toast.LENGTH_SHORT).show()
    }

    @Subscribe
    fun onCanBeEditedEvent(event: CanBeEditedEvent) {
        // Only sets the flag; the editor opens on the following GoToEditEvent.
        canBeEdited = true
    }

    @Subscribe
    fun onGoToEditEvent(event: GoToEditEvent) {
        if (canBeEdited) {
            // Cleared before starting, so a repeated GoToEditEvent with no new reward opens
            // nothing.
            canBeEdited = false
            // The editor receives the GamePerson as a Serializable extra under the key character.
            startActivity(Intent(requireContext(), EditGamePersonActivity::class.java).putExtra("character", person))
        }
    }

    companion object {
        const val ARG_PERSON = "person"
        /**
         * If this package is not installed, getLaunchIntentForPackage returns null, and the
         * save-to-game button only saves.
         */
        const val MINECRAFT_PACKAGE = "com.mojang.minecraftpe"
    }
}
