/*
 * A RecyclerView adapter that shows one row per project, labelled with its subscriber text, and
 * narrows the rows by a search string. The filter builds its result from projects, and
 * publishResults stores that result in filteredProjects, which is the list that getItemCount and
 * onBindViewHolder use. Only the first row shows its top line. A tap on a row goes to
 * AdapterClickHandler with that row's position and 7.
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

class PropertyProjectListAdapter(@JvmField val context: Context, var projects: List<GetProjectListResponse>, @JvmField var filteredProjects: List<GetProjectListResponse>): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        // Views are reused, so both branches set visibility; otherwise a recycled first-row view
        // would keep its line.
        when (position) {
            0 -> {
                itemHolder.lineTop.visibility = View.VISIBLE
            }
            else -> {
                itemHolder.lineTop.visibility = View.GONE
            }
        }

        // Position is read from filteredProjects, which after a search is a subset of projects in
        // the same order.
        val project = filteredProjects[position].subscriber

        itemHolder.title.text = project
        itemHolder.addPropertyLayout.setOnClickListener {
            AdapterClickHandler(this, position, 7).onClick(it)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.activity_add_property_adapter, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * The size comes from filteredProjects, so any change to that list needs a notify call.
     */
    override fun getItemCount() = filteredProjects.size

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvProperty)
        val addPropertyLayout: ConstraintLayout = itemView.findViewById(R.id.clAddProperty)
        val lineTop: View = itemView.findViewById(R.id.lineTop)
    }

    override fun getFilter(): Filter {
        return PropertyProjectListFilter()
    }

    inner class PropertyProjectListFilter: Filter() {

        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // A null query becomes the text "null" through toString.
            val charSearch = charSequence.toString()
            val filtered = if (charSearch.isEmpty()) {
                // The full list is returned as is, with no copy, when the query is empty.
                projects
            } else {
                val resultList = ArrayList<GetProjectListResponse>()
                for (row in projects) {

                    // This is a substring match on lowercased text: "OAK" keeps "Oakwood" but
                    // drops "Elm".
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
            // The whole dataset is redrawn because the result may differ from the old list at any
            // position.
            filteredProjects = results!!.values as List<GetProjectListResponse>
            notifyDataSetChanged()
        }
    }
}
