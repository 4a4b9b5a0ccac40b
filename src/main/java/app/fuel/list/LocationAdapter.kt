/*
 * A RecyclerView adapter that shows a flat list of Address rows, where each row's id chooses its
 * view type: country, state or city. State rows that have cities show a toggle. Tapping it flips
 * the row's default flag, then either inserts one city row per city right after the state or
 * removes the rows that follow it. A shared busy flag ignores further taps while that change runs.
 * Tapping a city saves its id and name to the "fuel_city" preferences and finishes the hosting
 * StatesActivity.
 */
package app.fuel.list

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.location.Address
import com.pelsavik.apps.rtoinfo.Activities.StatesActivity
import com.pelsavik.apps.rtoinfo.R

/**
 * rowModels is edited in place by expandRows and collapseRows, so a parent row must always come
 * before its children.
 */
class LocationAdapter(private val context: Context, private var rowModels: MutableList<Address>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEWTYPE_COUNTRY = 1
    private val VIEWTYPE_STATE = 2
    private val VIEWTYPE_CITY = 3
    /**
     * Set by a toggle tap and cleared at the end of expandRows or collapseRows.
     */
    private var busy = false
    override fun getItemViewType(position: Int): Int {

        // The row's id is used directly as the view type, and a null id throws here.
        return rowModels[position].id!!

    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val locationItem = rowModels[position]
        when(locationItem.id){
            VIEWTYPE_COUNTRY->{
                (holder as CountryViewHolder).nameView.text = locationItem.country!!.name
            }
            VIEWTYPE_STATE->{
                (holder as StateViewHolder).nameView.text = locationItem.state!!.name
                // The toggle is shown only when the state has at least one city, and it is hidden
                // for a null or empty list.
                if (locationItem.state!!.cities != null && locationItem.state!!.cities!!.size != 0) {
                    if (holder.toggleButton.visibility == View.GONE)
                        holder.toggleButton.visibility = View.VISIBLE
                        // A default of true marks the state as expanded and shows the up arrow;
                        // false shows the down arrow.
                        if (locationItem.default) {
                            holder.toggleButton.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_arrow_drop_up_black_24dp))
                        } else {
                            holder.toggleButton.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_arrow_drop_down_black_24dp))
                        }
                }else   holder.toggleButton.visibility = View.GONE

                // The listener captures the bound position, and every expand or collapse calls
                // notifyDataSetChanged, which rebinds all rows with current positions.
                holder.toggleButton.setOnClickListener {
                    if (!busy) {
                        busy = true
                        if (locationItem.default) {
                            locationItem.default = false
                            collapseRows(position)
                        } else {
                            locationItem.default = true
                            expandRows(position)
                        }
                    }
                }

            }
            VIEWTYPE_CITY->{
                (holder as CityViewHolder).nameView.text = locationItem.city!!.name
                holder.nameView.setOnClickListener {
                    Log.d("CITY :","CITY id :${locationItem.city!!.id}")
                    // Both values are stored as strings under fixed keys and written
                    // asynchronously with apply.
                    val editor = context.getSharedPreferences("fuel_city", Context.MODE_PRIVATE).edit()
                    editor.putString("fuel_city_id", locationItem.city!!.id.toString())
                    editor.putString("fuel_city_name", locationItem.city!!.name.toString())
                    editor.apply()
                    (context as StatesActivity).finish()
                }
            }

        }



    }

    private fun collapseRows(position: Int){
        val row = rowModels[position]
        var nextPosition = position + 1
        when(row.id){
            VIEWTYPE_COUNTRY-> {
                // Removes every row up to the next country or the end of the list.
                while (nextPosition != rowModels.size && rowModels[nextPosition].id!! != VIEWTYPE_COUNTRY){
                    rowModels .removeAt(nextPosition)
                }
                notifyDataSetChanged()
            }
            VIEWTYPE_STATE-> {
                // Stops at the next state or country. For example, collapsing the state at index 1
                // of [country, state, city, city, state] removes indexes 2 and 3, leaving three
                // rows.
                while (nextPosition != rowModels.size && rowModels[nextPosition].id!! != VIEWTYPE_COUNTRY && rowModels[nextPosition].id!! != VIEWTYPE_STATE){
                    rowModels.removeAt(nextPosition)
                }
                notifyDataSetChanged()
            }
        }

        // Cleared even when the row is neither a country nor a state, so taps keep working.
        busy = false;
    }

    private fun expandRows(position: Int){
        var insertPosition = position
        val row = rowModels[position]
        when(row.id){
            VIEWTYPE_COUNTRY->{
                // Expanding a country inserts no rows.
                row.country!!
            }
            VIEWTYPE_STATE->{
                // The index is advanced before each insert so the cities keep their order: a state
                // at index 4 with cities a and b puts a at 5 and b at 6.
                for (city in row.state!!.cities!!){
                    insertPosition = insertPosition + 1
                    // New city rows start with default false.
                    rowModels.add(insertPosition, Address(VIEWTYPE_CITY, city, false))
                }
                notifyDataSetChanged()
            }
        }
        busy = false
    }

    override fun getItemCount(): Int = rowModels.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when(viewType){
            VIEWTYPE_COUNTRY->{
                view = LayoutInflater.from(parent.context).inflate(R.layout.country_row, parent, false)
                return LocationAdapter.CountryViewHolder(view)
            }
            VIEWTYPE_STATE->{
                view = LayoutInflater.from(parent.context).inflate(R.layout.state_row, parent, false)
                return LocationAdapter.StateViewHolder(view)
            }
            VIEWTYPE_CITY->{
                view = LayoutInflater.from(parent.context).inflate(R.layout.city_row, parent, false)
                return LocationAdapter.CityViewHolder(view)
            }
            else->{
                view = LayoutInflater.from(parent.context).inflate(R.layout.country_row, parent, false)
                return LocationAdapter.CountryViewHolder(view)
            }
        }

    }
    /**
     * The cast throws if country_row has no toggle_btn view.
     */
    class CountryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var nameView = itemView.findViewById<View>(R.id.name_tv) as TextView
        var toggleButton = itemView.findViewById<View>(R.id.toggle_btn) as ImageButton

    }
    class StateViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var nameView = itemView.findViewById<View>(R.id.name_tv) as TextView
        var toggleButton = itemView.findViewById<View>(R.id.toggle_btn) as ImageButton

    }
    /**
     * City rows bind only a name and have no toggle.
     */
    class CityViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var nameView = itemView.findViewById<View>(R.id.name_tv) as TextView

    }
}
