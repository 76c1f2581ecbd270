/*
 * Lists every skin from FilesManager and puts a search field in the toolbar menu, whose text is
 * handed to the adapter's filter on each change.
 */
package com.brilavel.minecraft.christmas.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater

import androidx.appcompat.widget.SearchView

import com.brilavel.minecraft.christmas.FilesManager
import com.brilavel.minecraft.christmas.R
import com.brilavel.minecraft.christmas.hideKeyboard

/**
 * Every skin, with a search box in the toolbar that filters them by name as the text changes.
 */
class HomeFragment : PersonListFragment() {

    override fun loadPersons() = FilesManager.mainData().toMutableList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu is not called, so the search field
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                adapter.filter.filter(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Filtering already ran on each text change, so submitting only closes the
                // keyboard; returning true marks the event handled.
                searchView.hideKeyboard()
                return true
            }
        })
    }
}
