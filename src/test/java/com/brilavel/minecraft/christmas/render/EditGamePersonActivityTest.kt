/*
 * Drives the skin editor activity under Robolectric and checks what its grid, dialogs, tools and
 * save flow do to the person's bitmap. JUnit builds a new instance for each test, so every test
 * starts its own editor through startEditor and reads the grid and the unedited skin from it.
 * Touches go straight to the grid's onTouchEvent, and pending main-looper work is drained before
 * each check. Saving is driven by the dialogs that a back press opens. The test then inspects the
 * rows and bitmaps recorded by the pictures() helper.
 */
package com.brilavel.minecraft.christmas.render

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.brilavel.minecraft.christmas.FilesManager
import com.brilavel.minecraft.christmas.R
import com.brilavel.minecraft.christmas.analytics
import com.brilavel.minecraft.christmas.data.GamePerson
import com.brilavel.minecraft.christmas.field
import com.brilavel.minecraft.christmas.find
import com.brilavel.minecraft.christmas.interstitialsShown
import com.brilavel.minecraft.christmas.pictures
import com.brilavel.minecraft.christmas.startEditor
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.thebluealliance.spectrum.SpectrumDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditGamePersonActivityTest {
    private val person = GamePerson.SKIN_1638868022329
    private val controller = startEditor(person)
    private val editor = controller.get()
    private val grid = editor.findViewById<PixelGridView>(R.id.editSkin)
    /**
     * The unedited skin, kept to compare against. Edits are checked on personBitmap() instead.
     */
    private val skin = FilesManager.getBitmap(editor, person)

    private fun personBitmap() = editor.field<Bitmap>("personBitmap")

    /**
     * Runs every queued main-looper task, so that layout, posted callbacks and dialog results have
     * happened before the next step.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    /**
     * Touches the centre of one grid cell. It settles first so the grid has its measured size.
     */
    private fun tap(column: Int, row: Int) {
        settle()
        // Cell centre in view pixels. For example, column 2 of an 8-column grid that is 800 wide
        // gives x = 2.5 * 800 / 8 = 250.
        val x = (column + 0.5f) * grid.width / grid.numColumns
        val y = (row + 0.5f) * grid.height / grid.numRows
        // A down followed by an up counts as one tap on the grid.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            grid.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Taps one of a dialog's image choices by view id.
     */
    private fun click(dialog: Dialog, id: Int) = dialog.findViewById<ImageView>(id).performClick()

    @Test
    fun opensOnTheBodyFront() {
        assertEquals(8, grid.numColumns)
        assertEquals(12, grid.numRows)
        // The editor opens on the 8×12 region whose top-left corner is at (20, 20) of the skin.
        assertEquals(skin.getPixel(20, 20), grid.image.getPixel(0, 0))
        assertEquals(editor.getString(R.string.edit_skin_title), editor.title.toString())
    }

    @Test
    fun aGridMadeWithABitmapTakesItsSizeAndPixels() {
        val made = PixelGridView(editor, null, Bitmap.createBitmap(skin, 0, 20, 4, 12))
        assertEquals(4, made.numColumns)
        assertEquals(12, made.numRows)
        assertEquals(skin.getPixel(0, 20), made.image.getPixel(0, 0))
    }

    @Test
    fun choosesLayerPartAndFace() {
        // The dialog is answered in three steps, each in the newest dialog: layer, then part, then
        // face.
        editor.openBodyDialogue(null)
        click(latestDialog(), R.id.imageViewBody)
        click(latestDialog(), R.id.imageViewLeftArm)
        click(latestDialog(), R.id.imageViewTop)
        assertEquals(4, grid.numColumns)
        assertEquals(4, grid.numRows)
        // The left arm's top face starts at (44, 16) and is 4×4.
        assertEquals(skin.getPixel(44, 16), grid.image.getPixel(0, 0))
        assertTrue(analytics().contains("SELECT_PART item_name=Left Arm"))
        // Picking the top face tilts the 3D model to 60 degrees about x.
        assertEquals(60f, editor.field<MC3DRenderer>("mRenderer").mCharacter.xRotation)

        editor.openBodyDialogue(null)
        click(latestDialog(), R.id.imageViewOverlay)
        click(latestDialog(), R.id.imageViewLeftArm)
        click(latestDialog(), R.id.imageViewTop)
        // On the overlay's left-arm top face, which starts at (44, 32), cell (1, 2) maps to skin
        // pixel (45, 34). The paint is white, which is the colour in use before any is chosen.
        tap(1, 2)
        assertEquals(Color.WHITE, personBitmap().getPixel(45, 34))
        assertTrue(analytics().contains("SELECT_PART item_name=Left Arm Overlay"))
    }

    @Test
    fun drawsErasesAndPicksColours() {
        // Cell (2, 3) of the body front is skin pixel (20 + 2, 20 + 3) = (22, 23).
        tap(2, 3)
        assertEquals(Color.WHITE, personBitmap().getPixel(22, 23))

        // The eraser writes fully transparent pixels.
        editor.eraserPicked(null)
        tap(3, 3)
        assertEquals(0, Color.alpha(personBitmap().getPixel(23, 23)))

        // A tap with the colour picker takes the cell's colour into currentColor and switches back
        // to the pencil.
        editor.colorPickerPicked(null)
        tap(0, 0)
        assertEquals(skin.getPixel(20, 20), grid.currentColor)
        assertEquals(Tool.PENCIL, grid.tool)
    }

    @Test
    fun everySixthCountedActionShowsAnInterstitial() {
        val before = interstitialsShown()
        // Five counted actions leave the interstitial count unchanged, and the sixth one raises it
        // by one.
        repeat(5) { editor.eraserPicked(null) }
        assertEquals(before, interstitialsShown())
        editor.colorPickerPicked(null)
        assertEquals(before + 1, interstitialsShown())
    }

    @Test
    fun paletteColourTintsTheButtonAndPaints() {
        val fab = editor.findViewById<FloatingActionButton>(R.id.pickColor)
        fab.performClick()
        // Lets the fragment transaction that shows the palette run, so the dialog fragment can be
        // found.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = editor.supportFragmentManager.findFragmentByTag("tag") as SpectrumDialog
        // The palette swatches sit in the only GridLayout of the dialog's window. There is one
        // swatch for each entry of editing_colors.
        val swatches = dialog.dialog!!.window!!.decorView.find(GridLayout::class.java).single()
        val colors = editor.resources.getIntArray(R.array.editing_colors)
        assertEquals(colors.size, swatches.childCount)

        // Choosing a swatch both sets the drawing colour and tints the colour button.
        swatches.getChildAt(3).performClick()
        assertEquals(colors[3], grid.currentColor)
        assertEquals(colors[3], fab.backgroundTintList!!.defaultColor)
        tap(0, 0)
        assertEquals(colors[3], personBitmap().getPixel(20, 20))
    }

    /**
     * Clicks a button of the newest AlertDialog, then drains the looper so that the dialog's
     * outcome has run.
     */
    private fun press(button: Int) {
        (latestDialog() as AlertDialog).getButton(button).performClick()
        settle()
    }

    /**
     * A back press opens the leave dialog. A null name answers it negatively. Otherwise the
     * positive answer leads to a name dialog, whose only EditText gets the name before it is
     * confirmed.
     */
    private fun save(name: String?) {
        editor.onBackPressed()
        if (name == null) return press(DialogInterface.BUTTON_NEGATIVE)
        press(DialogInterface.BUTTON_POSITIVE)
        latestDialog().window!!.decorView.find(EditText::class.java).single().setText(name)
        press(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun savesTheEditedSkinToPictures() {
        val pictures = pictures()
        tap(2, 3)
        save("my skin")
        // A name is stored as "<name>.png", as a PNG under Pictures.
        assertEquals("my skin.png", pictures.rows[0].getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("image/png", pictures.rows[0].getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Pictures", pictures.rows[0].getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals(Color.WHITE, pictures.bitmap(0).getPixel(22, 23))
        // Untouched pixels are written unchanged.
        assertEquals(skin.getPixel(0, 0), pictures.bitmap(0).getPixel(0, 0))
        // After saving, a dialog is still showing, and only its neutral button finishes the
        // activity.
        assertTrue(latestDialog().isShowing)
        assertTrue(analytics().contains("SAVED_FROM_EDITOR item_name=" + person.resourceName))
        press(DialogInterface.BUTTON_NEUTRAL)
        assertTrue(editor.isFinishing)

        // An empty name falls back to custom_edited.png.
        save("")
        assertEquals("custom_edited.png", pictures.rows[1].getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun aFailedSaveSaysSoAndStays() {
        // Marks the pictures store full, so the insert fails.
        pictures().full = true
        save("my skin")
        assertEquals(editor.getString(R.string.problem_save_skin), ShadowToast.getTextOfLatestToast())
        assertFalse(editor.isFinishing)
    }

    @Test
    fun noLeavesWithoutSaving() {
        val pictures = pictures()
        // Leaving without saving finishes the activity and writes no row.
        save(null)
        assertTrue(editor.isFinishing)
        assertTrue(pictures.rows.isEmpty())
    }

    @Test
    fun configurationChangeKeepsColourToolAndFace() {
        editor.setColor(Color.RED)
        editor.eraserPicked(null)
        // Right-leg face 1 is a 4×12 region. Drawing there with the eraser clears cell (0, 0)
        // before the rotation.
        editor.setEditingBodyPart(BodyPart.RIGHT_LEG, BodyPart.RIGHT_LEG.getBodyPartSection(1), 1)
        tap(0, 0)
        val landscape = Configuration(editor.resources.configuration)
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE
        // The activity is recreated with a new grid view, so each of the checks below shows state
        // carried across the change.
        controller.configurationChange(landscape)
        settle()

        val newGrid = editor.findViewById<PixelGridView>(R.id.editSkin)
        assertFalse(newGrid === grid)
        assertEquals(Color.RED, newGrid.currentColor)
        assertEquals(Tool.ERASER, newGrid.tool)
        assertEquals(4, newGrid.numColumns)
        assertEquals(12, newGrid.numRows)
        // The erased pixel survives because the grid is rebuilt from the edited person bitmap.
        assertEquals(0, Color.alpha(newGrid.image.getPixel(0, 0)))
        // Face 1 turns the model to 90 degrees about y.
        assertEquals(90f, editor.field<MC3DRenderer>("mRenderer").mCharacter.yRotation)
    }
}
