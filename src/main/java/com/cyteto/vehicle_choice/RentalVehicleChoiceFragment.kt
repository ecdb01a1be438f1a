/*
 * Shows the rental vehicle choices. initViews sets the toolbar title and step text. It then
 * collects the view model's state while the view is at least STARTED, feeding vehicles to the
 * adapter, the loading flag to the state layout and any message to showMessage. The adapter is
 * built with the image base URL and hands clicked vehicles to an action dispatcher. The back
 * button goes through the activity's back-press dispatcher.
 */
package com.cyteto.vehicle_choice

import J7.BaseVehicleFragment
import app.rental.request.RentalVehicleChoiceAdapter
import app.factory.ActionDispatcher
import databinding.RentalVehicleChoiceBinding
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson as l_2
import kotlinx.coroutines.launch
import typeface.FontHolder.setupRecyclerView
import extensions.setClick as onViewClicked
import com.cyteto.jatriuser.util.autoCleared
import com.cyteto.jatriuser.R

class RentalVehicleChoiceFragment : BaseVehicleFragment<RentalVehicleChoiceBinding>() {

    lateinit var gson: l_2

    /**
     * Must be assigned before initViews runs, because the adapter is built from it.
     */
    lateinit var imageBaseUrl: String

    /**
     * Scoped to this fragment, so it survives configuration changes but not the fragment.
     */
    val viewModel: RentalVehicleChoiceViewModel by viewModels()

    var adapter: RentalVehicleChoiceAdapter by autoCleared()

    override fun initViews() {
        // binding is only non-null while the view exists, so initViews relies on being called
        // after createBinding.
        binding!!.toolbar.title.text = getString(R.string.rental_vehicle_choice_title)
        binding!!.toolbar.endText.visibility = View.VISIBLE
        binding!!.toolbar.endText.text = getString(R.string.rental_vehicle_choice_step)

        // State collector for UI state, bound to the view lifecycle
        val uiState = viewModel.state
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and resumes on return; the state flow replays its
            // latest value, so the list and loading view are re-synced.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { state ->
                    adapter.submitList(state.vehicles)
                    binding.stateLayout.s(state.isLoading)
                    // The message is not cleared here, so a non-null message is shown again on
                    // every emission and every restart of collection.
                    state.message?.let { showMessage(it) }
                }
            }
        }

        // Each tapped vehicle is passed straight to the dispatcher built for this fragment.
        adapter = RentalVehicleChoiceAdapter(imageBaseUrl) { vehicle ->
            ActionDispatcher(this, 12)(vehicle)
        }
        setupRecyclerView(requireContext(), binding!!.recyclerView, adapter)

        // click listener for back action
        binding!!.toolbar.backButton.onViewClicked {
            // Goes through the dispatcher so any registered back callbacks run before default back
            // handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun createBinding(): RentalVehicleChoiceBinding =
        RentalVehicleChoiceBinding.inflate(layoutInflater)

    fun showMessage(message: String) {
        // The message is shown with an empty action callback.
        binding!!.stateLayout.o(message = message) { }
    }
}
