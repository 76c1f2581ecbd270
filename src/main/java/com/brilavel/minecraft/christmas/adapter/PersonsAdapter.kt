/*
 * Shows GamePerson entries as image rows in a RecyclerView and narrows them with a text search.
 * The first non-null list given to submitList is kept as the search source. The filter scans that
 * source for persons whose personName contains the query, then sends the matches back through the
 * same submitList, which leaves the source unchanged. DiffUtil matches rows by name, so each
 * filter pass is applied as row insertions and removals. Row clicks go to the ItemClickListener
 * passed in at construction.
 */
package com.brilavel.minecraft.christmas.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.brilavel.minecraft.christmas.FilesManager
import com.brilavel.minecraft.christmas.R
import com.brilavel.minecraft.christmas.inflate
import com.brilavel.minecraft.christmas.data.GamePerson

import kotlinx.android.extensions.LayoutContainer

class PersonsAdapter(private val listener: ItemClickListener) :
    ListAdapter<GamePerson, PersonsAdapter.ViewHolder>(CALLBACK), Filterable {

    companion object {
        /**
         * Items match by name. Contents match only when both are the same instance, so an equal
         * but rebuilt object is still rebound.
         */
        private val CALLBACK = object : DiffUtil.ItemCallback<GamePerson>() {
            override fun areItemsTheSame(oldItem: GamePerson, newItem: GamePerson): Boolean {
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: GamePerson, newItem: GamePerson): Boolean {
                return oldItem === newItem
            }
        }
    }

    class ViewHolder(override val containerView: View
    ): RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(item: GamePerson, position: Int, listener: ItemClickListener) {
            // The listener gets the row's adapter position at the time of the click.
            containerView.setOnClickListener { listener.onItemClick(item, bindingAdapterPosition) }
            containerView.findViewById<ImageView>(R.id.image).setImageDrawable(FilesManager.getDrawable(containerView.context, item))
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: GamePerson, position: Int)
    }

    /**
     * Search source for every filter pass. It stays null until a non-null list is submitted; a
     * filter run while it is null yields null, which clears the rows.
     */
    private var unfilteredList: List<GamePerson>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_person))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position, listener)
    }

    override fun submitList(list: MutableList<GamePerson>?) {
        // Set only once, because filter results also come back through this method and would
        // otherwise shrink the source for later searches.
        if (unfilteredList == null) unfilteredList = list
        super.submitList(list)
    }

    override fun getFilter(): Filter {
        // Filter runs performFiltering on a worker thread and publishResults on the main thread.
        return object: Filter(){
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // A null query counts as empty. Both sides are lowercased, so "sno" matches
                // "Snowman".
                val searchString = (charSequence ?: "").toString().toLowerCase()
                val results = FilterResults()
                // A blank query, such as only spaces, returns the whole source list unfiltered.
                if (!searchString.isBlank()) {
                    results.values = unfilteredList?.filter {
                        it.personName.toLowerCase().contains(searchString)
                    }
                } else results.values = unfilteredList
                return results
            }

            override fun  publishResults(constraint: CharSequence?, results: FilterResults) {
                submitList(results.values as MutableList<GamePerson>?)
            }

        }
    }


}
