/*
 * Shows the paged list of return-trip requests and turns the ViewModel's homeUiState into screen
 * changes: loader, list, empty list, errors, navigation and bottom sheets. User events go the
 * other way, as actions passed to viewModel.actionDispatcher. The filter sheet shares this
 * fragment's ViewModel and calls back here once a filter is applied or reset; that updates the
 * badge and may refresh the list. In onPause the list's layout state goes to the ViewModel's
 * SavedStateHandle, and from onResume the fragment watches that entry to restore it.
 */
package com.cyteto.returntriphome

import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.cyteto.jatriuser.util.autoCleared
import clicks.bindAction
import com.google.gson.l_2
import databinding.RentalReturnHomeBinding
import kotlinx.coroutines.launch
import views.initListRecyclerView
import views.setOnTouchAction
import app.misalix.ui2.ReturnNavigationCallback
import com.cyteto.entity.navigation.toReturnTripBiddingArgsEntity
import com.cyteto.entity.navigation.toReturnTripVehicleDetailsArguments
import com.cyteto.jatriuser.R

class MisaLixHomeFragment : HiltMisaLixHomeFragmentBase<RentalReturnHomeBinding>() {


    private var adapter: MisaLixAvailableRequestAdapter by autoCleared()
    private val viewModel: MisaLixHomeViewModel by viewModels()

    lateinit var gson: l_2
    /**
     * Must be set before initViews runs, because initListView and resetAdapter read it to build
     * the adapter; reading it while unset throws.
     */
    lateinit var imageBaseUrl: String
    var canNavigate = true


    /**
     * While true, initViews opens the filter sheet each time the view is created.
     */
    private var showFilterOnStart = true


    override fun createBinding(): ViewBinding = RentalReturnHomeBinding.inflate(layoutInflater)

    override fun initViews() {
        // State collection is set up first. updateFilterBadge runs last, so the badge matches
        // filterArgument as it stands when the view is built.
        observerState()
        binding.searchBar.tvSearch.text = getString(R.string.return_trip_search_title)
        binding.searchBar.tvFilter.text = getString(R.string.return_trip_filter)
        initFilterViews()
        initListView()
        if (showFilterOnStart) openFilterBottomSheet()
        updateFilterBadge()
    }

    fun dispatchRefresh() {
        viewModel.actionDispatcher(ReturnHomeRefresh.Refresh)
    }

    private fun observerState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each UI state maps to one screen handler. ActivityResult goes back to the ViewModel
            // as ReturnHomeOpenCamera, and Refreshing only stops the spinner and the shimmer.
            this@MisaLixHomeFragment.viewModel.homeUiState.observeWithLifeCyle(
                viewLifecycleOwner = viewLifecycleOwner,
                repeatOnLifecycleState = Lifecycle.State.STARTED,
                onObserved = { state ->
                    when (state) {
                        is ReturnHomeUiState.Initial -> Unit
                        is ReturnHomeUiState.ActivityResult -> openCamera()
                        is ReturnHomeUiState.RequestDetails -> openRequestDetails(price = state.price)
                        is ReturnHomeUiState.EmptyList -> renderEmptyList()
                        is ReturnHomeUiState.HasData -> renderList(resultList = state.requests)
                        is ReturnHomeUiState.LoadingRequests -> showLoader(show = state.show)
                        is ReturnHomeUiState.Refreshing -> hideRefresher()
                        is ReturnHomeUiState.Error -> showError(message = state.message)
                        is ReturnHomeUiState.ErrorRes -> showErrorRes(message = state.message)
                        is ReturnHomeUiState.FilterBottomSheet -> openFilterBottomSheet()
                        is ReturnHomeUiState.HackResetAdapter -> resetAdapter()
                        is ReturnHomeUiState.OpenHowItWork -> openHowItWork()
                        is ReturnHomeUiState.ResetImagePath -> resetImagePath()
                        is ReturnHomeUiState.ResetImageFile -> resetImageFile()
                        is ReturnHomeUiState.ImageIntent -> openImageIntent()

                    }
                },
            )
        }
    }

    private fun initFilterViews() {
        binding.searchBar.searchButton.bindAction(::materialSearch)
        binding.searchBar.tvFilter.bindAction(::filterClicked)
        binding.searchBar.infoButton.bindAction(::openHowItWork)
    }

    private fun initListView() {
        adapter = MisaLixAvailableRequestAdapter(
            imageBaseUrl = imageBaseUrl,
            detailsClicked = ::detailsClicked,
            requestClicked = ::requestClicked,
            onScrolled = ::onScrolled,
        )
        initListRecyclerView(requireContext(), binding.rvRequests, adapter)
        // Any touch on the list closes the asking-fare sheet through the ViewModel.
        binding.rvRequests.setOnTouchAction(::homeListViewClicked)
        binding.swipeRefresh.setOnRefreshListener { refresh() }
    }

    private fun homeListViewClicked() {
        dispatchCloseAskingFareBottomSheet()
    }

    private fun refresh() {
        viewModel.actionDispatcher(ReturnHomeRefresh.Refresh)
    }

    private fun filterClicked() {
        viewModel.actionDispatcher(ReturnHomeOpenFilterBottomSheet)
    }

    private fun resetAdapter() {
        // A fresh adapter with the same callbacks replaces the old one and drops whatever list it
        // held.
        adapter = MisaLixAvailableRequestAdapter(
            imageBaseUrl = imageBaseUrl,
            detailsClicked = ::detailsClicked,
            requestClicked = ::requestClicked,
            onScrolled = ::onScrolled,
        )
        initListRecyclerView(requireContext(), binding.rvRequests, adapter)
    }

    private fun dispatchCloseAskingFareBottomSheet() {
        viewModel.actionDispatcher(ReturnHomeAskingFareBottomSheetCLose)
    }

    private fun openFilterBottomSheet() {
        // The callback runs in this fragment after the sheet applies or resets a filter.
        MisaLixFilterBottomSheet(filterCallback = { filterCallback() })
            .show(childFragmentManager, "MisaLixFilterBottomSheet")
    }

    private fun detailsClicked(id: Long) {
        viewModel.actionDispatcher(ReturnHomeDetailsClicked(id = id))
    }

    private fun materialSearch() {
        viewModel.actionDispatcher(ReturnHomeMaterialSearch)
    }

    private fun filterCallback() {
        // The badge is updated before the flag is passed to resetFilterApplied, so it reflects the
        // value the sheet left. The list is refreshed only when that flag was true.
        updateFilterBadge()
        if (viewModel.filterArgument.isFilterApplied) {
            viewModel.filterArgument.resetFilterApplied(isFilterApplied = false)
            viewModel.actionDispatcher(ReturnHomeRefresh.Refresh)
        }
    }

    private fun openHowItWork() {
        val howItWorkBottomSheet = MisaLixHowItWorkBottomSheet()
        howItWorkBottomSheet.show(
            childFragmentManager,
            MisaLixHowItWorkBottomSheet::class.java.simpleName
        )
    }

    private fun requestClicked(item: OfferBidDetails, makeOffer: Boolean) {
        // One flag picks both the second argument and the arguments: 1 with bidding arguments for
        // an offer, 0 with vehicle-details arguments otherwise.
        ReturnNavigationCallback(this, if (makeOffer) 1 else 0)(if (makeOffer) item.toReturnTripBiddingArgsEntity() else item.toReturnTripVehicleDetailsArguments())
    }

    private fun openRequestDetails(price: Int?) {
        // The asking-fare sheet is closed before navigating; the price may be null and is passed
        // on as it is.
        dispatchCloseAskingFareBottomSheet()
        val navModel = DeliveryRequestDetailsNavigationModel(price)
        navigateAnimate(action = MisaLixHomeFragmentDirections.misaLixActionTodetails(navModel))
    }

    private fun renderEmptyList() {
        dispatchCloseAskingFareBottomSheet()
        // Whether the list is empty or has data, the pull-to-refresh spinner and the shimmer are
        // stopped, as renderList also does.
        binding.swipeRefresh.isRefreshing = false
        adapter.updateList()
        hideHideShimmerEffect(layout = binding.shimmerLayout)
    }

    private fun onScrolled() {
        viewModel.actionDispatcher(ReturnHomeLoadMoreData)
    }

    private fun renderList(resultList: List<OfferBidDetails>) {
        dispatchCloseAskingFareBottomSheet()
        binding.swipeRefresh.isRefreshing = false
        adapter.updateList(list = resultList)
        hideHideShimmerEffect(layout = binding.shimmerLayout)
    }

    private fun showLoader(show: Boolean) {
        // Only shows the shimmer; false does nothing here, because renderList, renderEmptyList and
        // hideRefresher do the hiding.
        if (show) {
            showShimmerEffect(layout = binding.shimmerLayout, show = true)
        }
    }

    private fun hideRefresher() {
        binding.swipeRefresh.isRefreshing = false
        hideHideShimmerEffect(layout = binding.shimmerLayout)
    }

    private fun openCamera() {
        viewModel.actionDispatcher(ReturnHomeOpenCamera)
    }


    private fun resetImagePath() { }

    private fun resetImageFile() { }

    private fun openImageIntent() { }

    private fun showError(message: String) {
        Popups.showErrorPopup(
            primaryButtonAction = ::dispatchRefresh,
            message = message.let {
                // An empty or blank message falls back to the contact-support text. For example, "
                // " shows that text, while "Timeout" is shown as it is.
                if (it.isEmpty() || it.isBlank()) Translator.contact_support_for_any_query else it
            },
            primaryButtonText = Translator.try_again,
            context = requireContext(),
        )
    }

    private fun showErrorRes(message: Int) {
        Popups.showErrorPopup(
            primaryButtonAction = ::dispatchRefresh,
            message = getString(message),
            primaryButtonText = Translator.try_again,
            context = requireContext(),
        )
    }

    override fun onPause() {
        super.onPause()
        // The layout manager's saved state goes to the ViewModel, which stores it in its
        // SavedStateHandle under the Parcelable class name. A list without a layout manager saves
        // nothing.
        val layoutManager = binding.rvRequests.layoutManager
        if (layoutManager != null) {
            viewModel.actionDispatcher(ReturnHomeSavingRecyclerViewState(layoutManager = layoutManager))
        }
    }

    override fun onResume() {
        super.onResume()
        // Watches the same SavedStateHandle key that onPause writes, so the scroll state saved on
        // pause can be restored.
        viewLifecycleOwner.lifecycleScope.launch {
            this@MisaLixHomeFragment.viewModel.savedStateHandle
                .b(Parcelable::class.java.name)
                .observeWithLifeCyle(
                    viewLifecycleOwner = viewLifecycleOwner,
                    repeatOnLifecycleState = Lifecycle.State.STARTED,
                    onObserved = ::observedParcelableData,
                )
        }
    }

    private fun observedParcelableData(parcelable: Parcelable?): Unit {
        // A null entry or a missing layout manager skips the restore; otherwise the ViewModel
        // applies the saved state to the layout manager.
        if (parcelable != null) {
            val layoutManager = binding.rvRequests.layoutManager
            if (layoutManager != null) {
                viewModel.actionDispatcher(MisaLixHomeOnResume(layoutManager = layoutManager, listState = parcelable))
            }
        }
    }

    fun updateFilterBadge() {
        // The badge is visible only while isFilterApplied is true.
        binding.searchBar.filterBadge.visibility = if (viewModel.filterArgument.isFilterApplied) View.VISIBLE else View.GONE
    }

}
