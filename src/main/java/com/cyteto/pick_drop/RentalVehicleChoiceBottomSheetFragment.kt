/*
 * Shows a bottom sheet listing rental vehicle services and hands the tapped item back through
 * navigation. The list comes from the navigation arguments when present, or else from the view
 * model's available-vehicle use case. A tap stores the item in the current back stack entry's
 * saved state and then closes the sheet.
 */
package com.cyteto.pick_drop

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyteto.entity.rental.RentalAvailableServiceListApiEntity
import com.cyteto.jatriuser.util.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogRentalVehicleChoiceBinding
import com.cyteto.assets.errorui.ErrorUiHandler
import pickdrop.BaseBottomSheetFragment
import pickdrop.RentalEditVehicleChoiceAdapter
import pickdrop.RentalVehicleChoiceArgs
import prefs.SharedPrefs
import utils.setup
import javax.inject.Inject

@AndroidEntryPoint
class RentalVehicleChoiceBottomSheetFragment :
    BaseBottomSheetFragment<DialogRentalVehicleChoiceBinding>() {

    @Inject
    lateinit var sharedPref: SharedPrefs
    private val args: RentalVehicleChoiceArgs by navArgs()
    private val viewModel: RentalPickDropViewModel by viewModels()
    private var adapter        by autoCleared<RentalEditVehicleChoiceAdapter>()
    /**
     * Holds the most recently loaded services and starts empty; it is only filled by observeModel.
     */
    private var entities       : List<RentalAvailableServiceListApiEntity> = mutableListOf()
    private var errorUiHandler : ErrorUiHandler by autoCleared<ErrorUiHandler>()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Both the recheck and reconnect actions re-run observeModel, which calls the use case
        // again and adds a new observer.
        errorUiHandler = ErrorUiHandler(
            errorLayout = binding.errorInc,
            dataLayout  = binding.vehicleRv,
            onReCheck = { observeModel() },
            onReConnect = { observeModel() }
        )

        adapter = RentalEditVehicleChoiceAdapter {
            // The item is saved under the key "vehicleEdit" before popBackStack runs.
            findNavController().currentBackStackEntry?.savedStateHandle?.set("vehicleEdit", it)
            findNavController().popBackStack()
        }

        requireActivity().setup(binding.vehicleRv, adapter = adapter)

        // Services passed in the arguments are shown directly; otherwise they are loaded.
        when (val data = args.servicesIntent) {
            null -> observeModel()
            else -> {
                val entityList = data.entityList
                // The argument position and list go to the view model before the list is shown.
                viewModel.selectVehicle(args.position, entityList)
                adapter.submitList(entityList)
            }
        }

    }

    override fun inflateBinding(): DialogRentalVehicleChoiceBinding {
        return DialogRentalVehicleChoiceBinding.inflate(layoutInflater)
    }

    private fun observeModel() {
        // The observer is tied to viewLifecycleOwner, so it ends when the view is destroyed.
        viewModel.availableVehicleUseCase.call().observe(viewLifecycleOwner, Observer {
            // A null response, null data or an empty services list all close the sheet.
            when (it?.data?.services.isNullOrEmpty()) {
                true -> findNavController().popBackStack()
                else -> {
                    entities = it?.data?.services.orEmpty()
                    adapter.submitList(entities)
                }
            }
        })
    }

}
