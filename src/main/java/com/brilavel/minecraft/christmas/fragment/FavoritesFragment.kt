/*
 * Lists the favourite skins that PreferenceManager stores, reading them when the view is built and
 * again on each FavUpdateEvent received while the fragment is started.
 */
package com.brilavel.minecraft.christmas.fragment

import com.brilavel.minecraft.christmas.PreferenceManager
import com.brilavel.minecraft.christmas.data.GamePerson
import com.brilavel.minecraft.christmas.events.FavUpdateEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The favourite skins, loaded again whenever the screen is shown and when they change.
 */
class FavoritesFragment : PersonListFragment() {

    override fun loadPersons(): MutableList<GamePerson> = PreferenceManager(requireContext()).loadFavorites()

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Events posted between onStop and the next onStart are not delivered here.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onFavUpdateEvent(event: FavUpdateEvent) {
        adapter.submitList(loadPersons())
    }
}
