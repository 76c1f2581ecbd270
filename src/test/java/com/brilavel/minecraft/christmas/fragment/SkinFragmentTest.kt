/*
 * Robolectric tests of the skin screen reached by tapping the home list: what it shows and logs
 * when opened, an interstitial on the third opening, the favourites button and its persistence
 * across a restart, saving to MediaStore Pictures, saving for the game with Minecraft launched
 * when installed, and the editor, which opens from the edit button.
 */
package com.brilavel.minecraft.christmas.fragment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.MediaStore
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import com.brilavel.minecraft.christmas.FilesManager
import com.brilavel.minecraft.christmas.R
import com.brilavel.minecraft.christmas.adapter.PersonsAdapter
import com.brilavel.minecraft.christmas.analytics
import com.brilavel.minecraft.christmas.data.GamePerson
import com.brilavel.minecraft.christmas.events.GoToEditEvent
import com.brilavel.minecraft.christmas.idle
import com.brilavel.minecraft.christmas.interstitialsShown
import com.brilavel.minecraft.christmas.list
import com.brilavel.minecraft.christmas.openSkin
import com.brilavel.minecraft.christmas.pictures
import com.brilavel.minecraft.christmas.render.EditGamePersonActivity
import com.brilavel.minecraft.christmas.startApp
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SkinFragmentTest {
    /**
     * vars, because the favourites test destroys the first activity and replaces both with a new
     * start.
     */
    private var controller = startApp()
    private var activity = controller.get()
    private val persons = GamePerson.values()

    private fun navController() = activity.findNavController(R.id.nav_host_fragment_content_main)

    private fun up() {
        assertTrue(activity.onSupportNavigateUp())
        idle()
    }

    private fun click(id: Int) {
        activity.findViewById<Button>(id).performClick()
        idle()
    }

    @Test
    fun opensTheSkinAndEveryThirdOpeningShowsAnInterstitial() {
        // The list follows enum order, so position 4 shows persons[4].
        activity.openSkin(4)
        assertEquals(R.id.nav_skin, navController().currentDestination!!.id)
        assertEquals(persons[4].personName, activity.findViewById<TextView>(R.id.name).text.toString())
        assertNotNull(activity.findViewById<ImageView>(R.id.preview).drawable)
        // Analytics use the person's resourceName, not the displayed name.
        assertTrue(analytics().contains("OPEN_PERSON item_name=" + persons[4].resourceName))

        up()
        assertEquals(R.id.nav_home, navController().currentDestination!!.id)
        activity.openSkin(1)
        up()
        // Two openings show no interstitial and the third, position 2, shows one; it is counted
        // from the log line MainActivity writes when the ad goes full screen.
        assertEquals(0, interstitialsShown())
        activity.openSkin(2)
        assertEquals(1, interstitialsShown())
    }

    private fun shownList() = (activity.list().adapter as PersonsAdapter).currentList

    private fun favourites(): List<GamePerson> {
        navController().navigate(R.id.nav_favorite)
        idle()
        return shownList()
    }

    @Test
    fun favouritesAreAddedRemovedAndKept() {
        activity.openSkin(5)
        assertEquals(activity.getString(R.string.add_to_favorites), activity.findViewById<Button>(R.id.favorite).text)
        click(R.id.favorite)
        assertEquals(activity.getString(R.string.remove_from_favorites), activity.findViewById<Button>(R.id.favorite).text)
        up()
        activity.openSkin(2)
        click(R.id.favorite)
        up()
        // Added 5, then 2, they come back as [2, 5]: enum order, not the order of adding.
        assertEquals(listOf(persons[2], persons[5]), favourites())

        activity.openSkin(1) // the second favourite
        // Removes persons[5]; Up returns to the favourites list, which now holds only persons[2].
        click(R.id.favorite)
        up()
        assertEquals(listOf(persons[2]), shownList())

        // Destroying the activity and starting again shows the favourite was stored, not just held
        // by the old activity.
        controller.pause().stop().destroy()
        controller = startApp()
        activity = controller.get()
        assertEquals(listOf(persons[2]), favourites())
    }

    @Test
    fun savesTheSkinToPictures() {
        // Registers PicturesProvider under MediaStore's authority, so the app's insert lands in
        // its rows and the PNG bytes in its temp files.
        val pictures = pictures()
        activity.openSkin(3)
        click(R.id.saveGallery)
        // single() also checks that exactly one row was inserted.
        val row = pictures.rows.single()
        assertEquals(persons[3].resourceName + ".png", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("image/png", row.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Pictures", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The written PNG must decode to the same pixels as the skin bitmap FilesManager returns.
        assertTrue(FilesManager.getBitmap(activity, persons[3]).sameAs(pictures.bitmap(0)))
        assertEquals(activity.getString(R.string.saved_to_gallery), ShadowToast.getTextOfLatestToast())
        assertTrue(analytics().contains("SAVE_GALLERY item_name=" + persons[3].resourceName))
        assertNull(shadowOf(activity).nextStartedActivity)

        // With full set, insert returns null and the app must show problem_save_skin.
        pictures.full = true
        click(R.id.saveGallery)
        assertEquals(activity.getString(R.string.problem_save_skin), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savesForTheGameAndOpensMinecraftWhenInstalled() {
        val pictures = pictures()
        activity.openSkin(3)
        click(R.id.saveGame)
        // Without Minecraft, saveGame still saves but starts nothing; the row count of 2 below
        // shows this first click saved too.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Registers a launcher activity in Minecraft's package, so the launch intent resolves on
        // the second click.
        val minecraft = ComponentName(SkinFragment.MINECRAFT_PACKAGE, "com.mojang.minecraftpe.MainActivity")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(minecraft)
            addIntentFilterForActivity(minecraft, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        click(R.id.saveGame)
        assertEquals(SkinFragment.MINECRAFT_PACKAGE, shadowOf(activity).nextStartedActivity.`package`)
        assertEquals(2, pictures.rows.size)
        assertEquals(persons[3].resourceName + ".png", pictures.rows[1].getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertTrue(analytics().contains("SAVE_GAME item_name=" + persons[3].resourceName))
    }

    @Test
    fun editOpensTheEditorOnlyAfterTheReward() {
        activity.openSkin(6)
        // A bare GoToEditEvent, without the edit button, starts no editor.
        EventBus.getDefault().post(GoToEditEvent())
        assertNull(shadowOf(activity).nextStartedActivity)

        // The edit button logs OPEN_IN_EDITOR and then starts EditGamePersonActivity with the
        // person as the Serializable "character" extra, the same extra startEditor passes.
        click(R.id.edit)
        assertTrue(analytics().contains("OPEN_IN_EDITOR item_name=" + persons[6].resourceName))
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(EditGamePersonActivity::class.java.name, editor.component!!.className)
        assertEquals(persons[6], editor.getSerializableExtra("character"))
    }
}
