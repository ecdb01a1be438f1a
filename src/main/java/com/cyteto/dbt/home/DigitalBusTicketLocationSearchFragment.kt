/*
 * Shows a bottom sheet for choosing a departure or destination bus location, depending on the
 * navigation argument selectionType. Locations come from the home view model's use case, are
 * mapped for the UI and are observed through LocationObserver; the same load also serves as the
 * error handler's retry. Typing filters the full list by case-insensitive prefix and expands the
 * sheet. A tapped location goes into the previous screen's saved state under a key that depends on
 * the selection type, then the sheet closes.
 */
package com.cyteto.dbt.home

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyteto.jatriuser.R
import dagger.hilt.android.AndroidEntryPoint
import f.hideKeyboard
import com.cyteto.jatriuser.util.autoCleared
import h1.HomeLocationMapper
import s9.LocationObserver
import u9.BaseBottomSheetFragment
import u9.DigitalBusTicketLocationAdapter
import u9.DigitalBusTicketLocationSearchArgs
import u9.SearchFocusChangeListener
import x5.setUpRecyclerView
import com.cyteto.assets.errorui.ErrorUiHandler
import z9.DigitalBusTicketLocationSearchBinding

@AndroidEntryPoint
class DigitalBusTicketLocationSearchFragment : BaseBottomSheetFragment<DigitalBusTicketLocationSearchBinding>() {

    private val navArgs: DigitalBusTicketLocationSearchArgs by navArgs()

    private var adapter by autoCleared<DigitalBusTicketLocationAdapter>()

    private val homeViewModel by viewModels<DigitalBusTicketHomeViewModel>()

    /**
     * This is the full, unfiltered list the search filter works from; while it is still empty, any
     * query shows an empty list.
     */
    var locations: List<String> = emptyList()

    private var errorUiHandler by autoCleared<ErrorUiHandler>()

    /**
     * The cast is deferred until first use, because the dialog only exists once the sheet has been
     * created.
     */
    private val bottomSheetDialog by lazy {
        dialog as BottomSheetDialog
    }

    /**
     * Each call starts a new observation tied to the view lifecycle, so it can run both at setup
     * and from the error retry.
     */
    private fun observeLocations() {
        homeViewModel.digitalBusTicketFromToLocationUseCase()
            .map(HomeLocationMapper.digitalBusLocationSuccessResForUI)
            .observe(viewLifecycleOwner, LocationObserver(this))
    }

    override fun setUpScreen(savedInstanceState: Bundle?) {
        errorUiHandler = ErrorUiHandler(
            binding.errorLayout,
            binding.rootLL,
            { observeLocations() },
            null
        )

        // Any selection type other than the two known values leaves the title blank.
        binding.selectLocationTitleTV.text =
            when (navArgs.selectionType) {
                "fromLocation" -> getString(R.string.select_your_location)
                "toLocation" -> getString(R.string.select_your_destination)
                else -> ""
            }

        // For an unknown selection type nothing is stored, but the keyboard is still hidden and
        // the sheet still closes.
        adapter = DigitalBusTicketLocationAdapter { location ->
            when (navArgs.selectionType) {
                "fromLocation" -> {
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "fromLocationSelection",
                        location
                    )
                }
                "toLocation" -> {
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "toLocationSelection",
                        location
                    )
                }
            }
            binding.root.hideKeyboard()
            findNavController().navigateUp()
        }
        requireActivity().setUpRecyclerView(
            binding.fromLocationRv,
            adapter
        )

        // Passes the location that is already chosen, so the adapter can mark it.
        adapter.selectedLocation = navArgs.location

        binding.searchET.onFocusChangeListener = SearchFocusChangeListener(this)
        binding.searchET.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Typing expands the sheet so the filtered results have room to show.
                    if (bottomSheetDialog.behavior.state != BottomSheetBehavior.STATE_EXPANDED) bottomSheetDialog.behavior.state =
                        BottomSheetBehavior.STATE_EXPANDED

                    // Clearing the query restores the full list.
                    if (s.isNullOrEmpty()) {
                        adapter.submitList(locations)
                        return
                    }

                    val l = ArrayList<String>()
                    locations.toList().forEach {
                        // The match ignores case and surrounding spaces on both sides: for
                        // example, the query " dha" matches "Dhaka " but not "Old Dhaka".
                        if (it.trim().startsWith(s.trim(), true)) {
                            l.add(it)
                        }
                    }
                    adapter.submitList(l)
                }
            }
        )

        // Loading starts only after the adapter and listeners are in place, so the first results
        // have somewhere to go.
        observeLocations()
    }

    override fun inflateBinding(): DigitalBusTicketLocationSearchBinding {
        return DigitalBusTicketLocationSearchBinding.inflate(layoutInflater)
    }
}
