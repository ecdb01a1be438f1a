/*
 * Bottom sheet with two call shortcuts. The first option dials the customer care number and the
 * second dials the emergency number, both read from string resources.
 */
package app.rental.tripdetails

import app.rental.tripdetails.TripDetailsBaseFragment as BaseBottomSheetFragment
import app.ui.binding.RentalShareSafetyBinding
import extensions.setOnClick
import util.UrlLauncher
import com.cyteto.tripdetails.R

class RentalShareSafetyBottomSheet : BaseBottomSheetFragment<RentalShareSafetyBinding>() {

    override fun createBinding(): RentalShareSafetyBinding {
        return RentalShareSafetyBinding.inflate(layoutInflater)
    }

    /**
     * Each tap opens the dialer on the host activity; requireActivity throws if the sheet is no
     * longer attached.
     */
    override fun initViews() {
        binding.firstOption.setOnClick {
            UrlLauncher.openDialer(requireActivity(), getString(R.string.customer_care_number))
        }
        binding.secondOption.setOnClick {
            UrlLauncher.openDialer(requireActivity(), getString(R.string.emergency_number))
        }
    }
}
