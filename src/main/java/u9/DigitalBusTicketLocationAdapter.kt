package u9

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.dbt.home.CityProvinceData
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.DbtLocationItemBinding

/** The counters of the location search; the chosen one is marked, a tapped one is handed back. */
class DigitalBusTicketLocationAdapter(private val onSelect: (CityProvinceData) -> Unit) :
    ListAdapter<String, DigitalBusTicketLocationAdapter.Holder>(Diff) {

    var selectedLocation: String = ""

    class Holder(val binding: DbtLocationItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DbtLocationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val location = getItem(position)
        holder.binding.locationTV.text = location
        val color = if (location == selectedLocation) R.color.colorPrimary else R.color.black
        holder.binding.locationTV.setTextColor(ContextCompat.getColor(holder.itemView.context, color))
        holder.itemView.setOnClickListener { onSelect(CityProvinceData(location)) }
    }

    object Diff : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
