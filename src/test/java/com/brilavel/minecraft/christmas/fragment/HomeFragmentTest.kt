/*
 * Robolectric tests of the home list: it shows every GamePerson with a preview image, and the
 * toolbar search filters by name regardless of case, blank text brings back every skin, and a
 * submitted query hides the keyboard.
 */
package com.brilavel.minecraft.christmas.fragment

import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.brilavel.minecraft.christmas.R
import com.brilavel.minecraft.christmas.data.GamePerson
import com.brilavel.minecraft.christmas.idleUntil
import com.brilavel.minecraft.christmas.list
import com.brilavel.minecraft.christmas.adapter.PersonsAdapter
import com.brilavel.minecraft.christmas.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * Started in the field initialiser; JUnit makes a new instance for each test, so every test
     * gets a freshly launched app.
     */
    private val activity = startApp().get()

    @Test
    fun listsEverySkinWithItsPreview() {
        val list = activity.list()
        assertEquals(GamePerson.values().size, list.adapter!!.itemCount)
        // Position 0 has a view holder only after the list has been laid out, which the idle in
        // startApp provides.
        assertNotNull(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.image).drawable)
    }

    @Test
    fun searchFiltersByNameAndBlankTextRestoresTheList() {
        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        val adapter = activity.list().adapter as PersonsAdapter
        val penguins = GamePerson.values().filter { it.personName.lowercase().contains("penguin") }
        // More than one match is needed, so that the check proves real filtering rather than a
        // single hit.
        assertTrue(penguins.size > 1)

        search.setQuery("PenGuin", false)
        // Filtering finishes off the main thread, so idleUntil polls until the list equals the
        // penguins in enum order.
        idleUntil { adapter.currentList == penguins }
        // Two spaces count as blank and bring back the whole list.
        search.setQuery("  ", false)
        idleUntil { adapter.itemCount == GamePerson.values().size }

        val keyboard = activity.getSystemService(InputMethodManager::class.java)
        keyboard.showSoftInput(search, 0)
        // Submitting, with true, must hide the keyboard opened just before.
        search.setQuery("penguin", true)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }
}
