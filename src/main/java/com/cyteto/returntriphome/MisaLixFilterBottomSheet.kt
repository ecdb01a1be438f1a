/*
 * A filter dialog, shown as a bottom sheet, lets the user pick a pick-up division, a drop-off
 * division and car categories, and it shares its view model with the parent fragment. initViews
 * first copies the saved division ids from the view model's filter argument and starts observing
 * the filter state. It then builds the three lists and wires the close, reset and apply buttons.
 * Each selection goes to the view model, and the sheet changes only in response to the states it
 * emits: it refreshes lists, toggles the shimmer, and on an applied filter it runs the callback
 * and closes.
 */
package com.cyteto.returntriphome

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.cyteto.jatriuser.util.autoCleared
import clicks.bindAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import config.AppFlags
import databinding.RentalReturnFilterBinding
import kotlinx.coroutines.launch
import views.initRecyclerView

/**
 * The callback defaults to a no-op and runs only when FilterAppliedAndShowResult arrives, just
 * before the sheet dismisses itself.
 */
class MisaLixFilterBottomSheet (private val filterCallback: () -> Unit = {}) : HiltFilterBottomSheetBase<RentalReturnFilterBinding>() {

    private var pickUpDivision = ""
    private var dropOffDivision = ""
    // This holds the category ids sent on apply. It stays empty until the first ApplyFilter state,
    // which clears and refills it in place; the same list object is then handed to the category
    // adapter.
    private var selectedCarCategories = ArrayList<Int>()

    private var pickUpDivisionAdapter: MisaLixDivisionAdapter by autoCleared()
    private var dropOffDivisionAdapter: MisaLixDivisionAdapter by autoCleared()
    private var carCategoryAdapter: MisaLixServiceTypeAdapter by autoCleared()

    // The view model is scoped to the parent fragment, so the sheet must be shown as a child
    // fragment, and it reads and writes the same filterArgument and filterState as its host.
    private val viewModel: MisaLixHomeViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    override fun createBinding(): ViewBinding = RentalReturnFilterBinding.inflate(layoutInflater)

    // The system restores the sheet without its callback: it closes, and the home opens its own again
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet opens fully expanded. With isCancelable false, the back button and outside
        // touches do not close it, so the close button and an applied result are the ways out.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        isCancelable = false
        return dialog
    }

    override fun initViews() {
        // This runs first so that pickUpDivision and dropOffDivision hold the saved ids before the
        // division adapters are built with them as their selected ids.
        initFilterState()
        initPickUpDivisionAdapter()
        initDropOffDivisionAdapter()
        initCarCategoryAdapter()
    }

    private fun initFilterState() {
        pickUpDivision = viewModel.filterArgument.pickUpDivision
        dropOffDivision = viewModel.filterArgument.dropOffDivision


        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filterState.observeWithLifeCyle(viewLifecycleOwner, repeatOnLifecycleState = Lifecycle.State.STARTED, onObserved = { state ->
                when (state) {
                    is MisaLixFilterBottomStateState.ApplyFilter -> {
                        selectedCarCategories.clear()
                        selectedCarCategories.addAll(state.selectedCTypeIdList)
                        carCategoryAdapter.setCurrentList(selectedCarCategories)
                        carCategoryAdapter.setCTypeList(state.cTypeList)
                    }
                    is MisaLixFilterBottomStateState.FilterAppliedAndShowResult -> {
                        viewModel.filterArgument.filterApplied(isFilterApplied = true)
                        filterCallback()
                        dismiss()
                    }
                    is MisaLixFilterBottomStateState.PickUpDataAndApplyFilter -> {
                        pickUpDivision = state.pickUp
                        pickUpDivisionAdapter.setCurrentId(state.pickUp)
                        dropOffDivisionAdapter.submitList(state.dropOffList)
                        showShimmerEffect(layout = binding.shimmerLayout, show = false)
                        // A pick-up of "ALL" neither requests car categories nor passes the
                        // division lists to touchEnableView.
                        if (state.pickUp != "ALL") carCategories()
                    }
                    is MisaLixFilterBottomStateState.PickUpFilterNull -> {
                        pickUpDivisionAdapter.submitList(state.pickUpList)
                    }
                    is MisaLixFilterBottomStateState.ShowLoading -> {
                        showShimmerEffect(layout = binding.shimmerLayout, show = state.show)
                    }
                    MisaLixFilterBottomStateState.Initial -> Unit
                }
            })
        }
    }

    private fun initPickUpDivisionAdapter() {
        pickUpDivisionAdapter = MisaLixDivisionAdapter(
            selectedId = pickUpDivision,
            callback = ::pickUpDivisionSelected,
        )
        initRecyclerView(requireContext(), binding.rvPickUp, pickUpDivisionAdapter, 3)
        // Both division lists start from AppFlags.divisionsList. Later, PickUpFilterNull replaces
        // the pick-up list and PickUpDataAndApplyFilter replaces the drop-off list.
        pickUpDivisionAdapter.submitList(AppFlags.divisionsList)
    }

    private fun initDropOffDivisionAdapter() {
        dropOffDivisionAdapter = MisaLixDivisionAdapter(
            selectedId = dropOffDivision,
            callback = ::dropOffDivisionSelected,
        )
        initRecyclerView(requireContext(), binding.rvDropOff, dropOffDivisionAdapter, 3)
        dropOffDivisionAdapter.submitList(AppFlags.divisionsList)
    }

    private fun initCarCategoryAdapter() {
        // The adapter is seeded from filterArgument.serviceTypeIdList, while selectedCarCategories
        // is filled only by ApplyFilter states.
        carCategoryAdapter = MisaLixServiceTypeAdapter(
            currentList = viewModel.filterArgument.serviceTypeIdList,
            callback = ::carTypeSelected,
        )
        initRecyclerView(requireContext(), binding.rvCarCategory, carCategoryAdapter, 2)
        binding.ivClose.bindAction(::closeClicked)
        binding.btnReset.bindAction(::resetClicked)
        binding.btnApply.bindAction(::applyFilterClicked)
    }

    private fun pickUpDivisionSelected(pickUp: String) {
        // The shimmer turns on here and turns off when PickUpDataAndApplyFilter or
        // ShowLoading(false) arrives.
        showShimmerEffect(layout = binding.shimmerLayout, show = true)
        viewModel.filterPickUpDivision(pickUp = pickUp)
    }

    private fun dropOffDivisionSelected(dropOff: String) {
        viewModel.filterDropOffDivision(dropOff = dropOff)
    }

    private fun carTypeSelected(carType: Int) {
        viewModel.filterCarCategory(carType = carType)
    }

    private fun carCategories() {
        binding.rvPickUp.touchEnableView()
        binding.rvDropOff.touchEnableView()
        viewModel.filterCarCategories()
    }

    private fun closeClicked() {
        dismiss()
    }

    private fun resetClicked() {
        binding.rvPickUp.touchEnableView()
        binding.rvDropOff.touchEnableView()
        viewModel.filterResetClicked()
    }

    private fun applyFilterClicked() {
        // Applying leaves the sheet open; it closes only when the view model emits
        // FilterAppliedAndShowResult.
        viewModel.filterApplyClicked(selectedCarCategories = selectedCarCategories)
    }

}
