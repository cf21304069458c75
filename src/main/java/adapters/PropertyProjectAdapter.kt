/*
 * A RecyclerView adapter that lists each project's subscriber text and narrows the rows with a
 * search string. It keeps two lists: projects is the full source that the filter reads, and
 * filteredProjects is the list that binding and counting use. A search runs the inner filter,
 * whose publishResults replaces filteredProjects and redraws every row. A tap on a row goes to
 * ClickHandler with that row's position and 0.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lordetor.klik.android.R
import com.lordetor.klik.data.model.GetProjectListResponse
import java.util.ArrayList
import java.util.Locale

class PropertyProjectAdapter(@JvmField val context: Context, var projects: List<GetProjectListResponse>, @JvmField var filteredProjects: List<GetProjectListResponse>): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        // Rows are recycled, so the else branch must hide the top line again, or a view reused
        // from position 0 would keep it.
        when (position) {
            0 -> {
                itemHolder.lineTop.visibility = View.VISIBLE
            }
            else -> {
                itemHolder.lineTop.visibility = View.GONE
            }
        }

        // Position indexes filteredProjects, so after a search it is not the item's index in
        // projects.
        val project = filteredProjects[position].subscriber

        itemHolder.title.text = project
        itemHolder.addPropertyLayout.setOnClickListener {
            ClickHandler(this, position, 0).onClick(it)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.activity_add_property_adapter, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * The count follows the filtered list, so it always matches the indexes that onBindViewHolder
     * reads.
     */
    override fun getItemCount() = filteredProjects.size

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvProperty)
        val addPropertyLayout: ConstraintLayout = itemView.findViewById(R.id.clAddProperty)
        val lineTop: View = itemView.findViewById(R.id.lineTop)
    }

    override fun getFilter(): Filter {
        return PropertyProjectFilter()
    }

    inner class PropertyProjectFilter: Filter() {

        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // Kotlin turns a null query into the text "null", not an empty string.
            val charSearch = charSequence.toString()
            val filtered = if (charSearch.isEmpty()) {
                // An empty query gives back projects itself, so every row shows again.
                projects
            } else {
                val resultList = ArrayList<GetProjectListResponse>()
                for (row in projects) {

                    // Both sides are lowercased with Locale.ROOT, so the match ignores case and
                    // the device language; e.g. query "Park" keeps subscriber "green park".
                    if (row.subscriber.lowercase(Locale.ROOT).contains(charSearch.lowercase(Locale.ROOT))) {
                        resultList.add(row)
                    }
                }
                resultList
            }
            val filterResults = FilterResults()
            filterResults.values = filtered
            return filterResults
        }

        override fun publishResults(p0: CharSequence?, results: FilterResults?) {
            // notifyDataSetChanged rebinds all rows, which also moves the top line to the new
            // first row.
            filteredProjects = results!!.values as List<GetProjectListResponse>
            notifyDataSetChanged()
        }
    }

}
