package s9

import android.view.View
import androidx.lifecycle.Observer
import com.cyteto.dbt.home.DigitalBusTicketLocationSearchFragment
import com.cyteto.entity.digitalticket.DigitalBusTicketFromToApiEntity
import ma.DbtResult
import ma.DigitalBusTicketViewModelFactory
import u9.DigitalBusTicketLocationAdapter
import u9.DigitalBusTicketLocationSearchArgs

/** Fills the location search: the from counters, or the tos of the chosen from; keeps the booking window for the date chooser. */
class LocationObserver(private val fragment: DigitalBusTicketLocationSearchFragment) : Observer<DbtResult<DigitalBusTicketFromToApiEntity>> {
    override fun onChanged(value: DbtResult<DigitalBusTicketFromToApiEntity>) {
        val binding = fragment.binding
        when (value) {
            DbtResult.Loading -> binding.progressBar.visibility = View.VISIBLE
            is DbtResult.Error -> {
                binding.progressBar.visibility = View.GONE
                binding.errorLayout.errorMessageTV.text = value.message
                binding.rootLL.visibility = View.GONE
                binding.errorLayout.root.visibility = View.VISIBLE
            }
            is DbtResult.Success -> {
                binding.progressBar.visibility = View.GONE
                DigitalBusTicketViewModelFactory.prefs(fragment.requireContext()).store
                    .saveInt(value.data.booking_time_upto_days, "digitalTicketBookingTimeUpToDays")
                val args = DigitalBusTicketLocationSearchArgs.fromBundle(fragment.requireArguments())
                fragment.locations = if (args.selectionType == "toLocation")
                    value.data.from_to_data_sets.firstOrNull { it.fromCounter == args.fromLocation }?.toCounter.orEmpty()
                else value.data.from_to_data_sets.map { it.fromCounter }
                (binding.fromLocationRv.adapter as DigitalBusTicketLocationAdapter).submitList(fragment.locations)
            }
        }
    }
}
