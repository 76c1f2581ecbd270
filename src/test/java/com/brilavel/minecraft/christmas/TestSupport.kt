package com.brilavel.minecraft.christmas

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilavel.minecraft.christmas.activity.MainActivity
import com.brilavel.minecraft.christmas.data.GamePerson
import com.brilavel.minecraft.christmas.render.EditGamePersonActivity

import java.io.File
import java.time.Duration

import hotchemi.android.rate.AppRate

import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app as Android does: the Application from the manifest, then the launcher activity
 * through its lifecycle, with the ads' posted loads run.
 */
fun startApp(): ActivityController<MainActivity> {
    // EventBus, the rating prompt and the show counter live in statics, which outlive one test's app.
    for (singleton in listOf(EventBus::class.java.getDeclaredField("defaultInstance"), AppRate::class.java.getDeclaredField("singleton"))) {
        // These are static fields, so the receiver is null. The next getDefault() or AppRate setup
        // builds a fresh instance.
        singleton.apply { isAccessible = true }.set(null, null)
    }
    // Each test counts skin openings from zero, so the interstitial comes at the same opening
    // every time.
    ParentApp.currentShow = 0
    // setup() takes the activity through create, start, postCreate and resume, and makes it
    // visible.
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    idle()
    return controller
}

/** Runs what is due on the main looper, with the next frames' layout. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/**
 * Runs the main looper until the condition holds: list diffs and filters finish on other threads.
 */
fun idleUntil(condition: () -> Boolean) {
    // Ten-second limit. The assertion fails the test instead of letting it loop forever.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (condition()) return
        // Checked after the condition, so a success at the last moment still passes.
        assertTrue("condition not met in time", System.currentTimeMillis() < end)
        // Gives the worker threads time to post their results.
        Thread.sleep(10)
    }
}

/**
 * Each message reads "NAME" or "NAME key=value", for example "OPEN_PERSON item_name=skin_1".
 */
fun analytics(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

fun interstitialsShown() = ShadowLog.getLogsForTag("MainActivity").count { it.msg == "Ad showed fullscreen content." }

/**
 * Depth-first search, with this view listed before its children.
 */
fun <T : View> View.find(type: Class<T>): List<T> {
    val found = mutableListOf<T>()
    if (type.isInstance(this)) found.add(type.cast(this))
    if (this is ViewGroup) for (i in 0 until childCount) found.addAll(getChildAt(i).find(type))
    return found
}

/**
 * Opens the editor on top of the running app, as the skin screen does.
 */
fun startEditor(person: GamePerson): ActivityController<EditGamePersonActivity> {
    startApp()
    val intent = Intent(RuntimeEnvironment.getApplication(), EditGamePersonActivity::class.java)
        .putExtra("character", person)
    val controller = Robolectric.buildActivity(EditGamePersonActivity::class.java, intent).setup()
    // Runs every queued task, delayed ones included, so the editor finishes starting.
    shadowOf(Looper.getMainLooper()).runToEndOfTasks()
    return controller
}

/** Reads a private field of the app's own classes. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.field(name: String): T =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

/**
 * Pictures in MediaStore for the saves: keeps each inserted row and the bytes written to it; when
 * full, it refuses a row as MediaStore does.
 */
class PicturesProvider : ContentProvider() {
    val rows = mutableListOf<ContentValues>()
    val files = mutableListOf<File>()
    var full = false

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // A null Uri is how an insert fails, and it is what the app sees when MediaStore is full.
        if (full) return null
        // Copies the values, so later edits by the caller don't change the record.
        rows.add(ContentValues(values))
        files.add(File.createTempFile("picture", ".png"))
        // The id is the row index, so the first row is 0 and openFile finds files[0].
        return ContentUris.withAppendedId(uri, rows.size - 1L)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt()], ParcelFileDescriptor.parseMode(mode))

    fun bitmap(row: Int): Bitmap = BitmapFactory.decodeFile(files[row].path)

    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}

/**
 * Registered under MediaStore.AUTHORITY, so the app's MediaStore inserts and writes land here.
 */
fun pictures(): PicturesProvider = Robolectric.setupContentProvider(PicturesProvider::class.java, MediaStore.AUTHORITY)

fun MainActivity.list(): RecyclerView = findViewById(R.id.list)

/** Taps the skin at that position in the list on screen, as the user opens the skin screen. */
fun MainActivity.openSkin(position: Int) {
    // A holder exists only for a position that is laid out on screen, otherwise !! throws.
    list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}
