/*
 * Base for the skin lists: it inflates a RecyclerView, gives it a new PersonsAdapter filled from
 * the subclass's loadPersons, and on a tap navigates to the skin screen with the tapped GamePerson
 * in the arguments.
 */
package com.brilavel.minecraft.christmas.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.brilavel.minecraft.christmas.R
import com.brilavel.minecraft.christmas.adapter.PersonsAdapter
import com.brilavel.minecraft.christmas.data.GamePerson

/**
 * A grid of skins; a tap opens the skin screen for that person.
 */
abstract class PersonListFragment : Fragment(), PersonsAdapter.ItemClickListener {

    /**
     * Set only in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var adapter: PersonsAdapter

    abstract fun loadPersons(): MutableList<GamePerson>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_persons, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = PersonsAdapter(this)
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        adapter.submitList(loadPersons())
    }

    override fun onItemClick(item: GamePerson, position: Int) {
        // The GamePerson goes in as a Serializable, which SkinFragment reads back under the same
        // key.
        findNavController().navigate(R.id.nav_skin, bundleOf(SkinFragment.ARG_PERSON to item))
    }
}
