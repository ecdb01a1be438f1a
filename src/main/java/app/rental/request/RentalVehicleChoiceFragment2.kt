package app.rental.request

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.registration.UiEventHandler
import app.rental.request.databinding.RentalVehicleChoiceBinding
import app.ui.binding.attach
import app.ui.state.ViewStateCollector
import com.cyteto.jatriuser.util.autoCleared
import com.cyteto.entity.navigation.rental.RentalTripRequestVehicleInfoArgs
import com.cyteto.trip_request.RentalTripRequestViewModel
import kotlinx.coroutines.launch

class RentalVehicleChoiceFragment2(private val selectedVehicle: RentalTripRequestVehicleInfoArgs, val listener: RentalTripRequestValueAction) :
    BidRefreshEvent<RentalVehicleChoiceBinding>() {

    private val viewModel: RentalTripRequestViewModel by viewModels()

    private var adapter: RentalVehicleChoiceAdapter by autoCleared()

    lateinit var imageBaseUrl: String

    override fun onViewReady() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.whenStarted {
                viewModel.uiState.collect(ViewStateCollector(this@RentalVehicleChoiceFragment2, 11))
            }
        }
        adapter = RentalVehicleChoiceAdapter(UiEventHandler(this, 15),imageBaseUrl)
        attach(requireContext(), binding.vehicleList, adapter)

       viewModel.action(FetchVehicleList(
            selectedVehicle.vehicleId))
    }

    override fun inflateBinding(): RentalVehicleChoiceBinding =
        RentalVehicleChoiceBinding.inflate(layoutInflater)
}
