/*
 * Shows the vehicle choice sheet. When the view is ready, it starts collecting the view model's UI
 * state, builds the adapter and attaches it to the list. Last, it asks the view model to fetch
 * vehicles for the preselected vehicle id. imageBaseUrl is lateinit and is read while the adapter
 * is built, so it must be assigned before onViewReady runs.
 */
package app.rental.request

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.registration.UiEventHandler
import app.rental.request.databinding.RentalVehicleChoiceSheetBinding
import typeface.FontHolder.setupRecyclerView as attach
import com.cyteto.jatriuser.util.autoCleared
import com.cyteto.entity.navigation.rental.RentalTripRequestVehicleInfoArgs
import com.cyteto.trip_request.RentalTripRequestViewModel
import kotlinx.coroutines.launch

class RentalVehicleChoiceFragment2(private val selectedVehicle: RentalTripRequestVehicleInfoArgs, val listener: RentalTripRequestValueAction) :
    BidRefreshEvent<RentalVehicleChoiceSheetBinding>() {

    val viewModel: RentalTripRequestViewModel by viewModels()

    var adapter: RentalVehicleChoiceAdapter by autoCleared()
    val vehicleInfoArgs get() = selectedVehicle

    lateinit var imageBaseUrl: String

    override fun onViewReady() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs in the view lifecycle's scope and is cancelled when the view is
            // destroyed. whenStarted lets it run only while the view is at least started.
            owner.whenStarted {
                viewModel.uiState.collect(VehicleSheetCollector(this@RentalVehicleChoiceFragment2))
            }
        }
        // The adapter must exist before attach is called, because attach hands it to the list.
        adapter = RentalVehicleChoiceAdapter(UiEventHandler(this, 15),imageBaseUrl)
        attach(requireContext(), binding.vehicleList, adapter)

       // The fetch request is sent only after collection is launched and the list is attached.
       viewModel.action(FetchVehicleList(
            selectedVehicle.vehicleId))
    }

    override fun inflateBinding(): RentalVehicleChoiceSheetBinding =
        RentalVehicleChoiceSheetBinding.inflate(layoutInflater)
}
