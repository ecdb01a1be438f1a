// The names the return-trip home and its filter sheet use, met with the decompiled helpers of app/misalix/ui2: their
// bases, the screen's states and events, the offer and chip lists, the error pop-up, and the state observer.
package com.cyteto.returntriphome

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.misalix.ui2.LoadNextPage
import app.misalix.ui2.MisaLixRequestAdapter
import app.misalix.ui2.RentalServiceListAdapter
import app.misalix.ui2.ResetRequests
import app.misalix.ui2.ReturnHomeMarkerState
import app.misalix.ui2.SavingRecyclerViewState
import app.misalix.ui2.SingleSelectionAdapter
import com.cyteto.entity.navigation.MisaLixFilterArgument
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity
import com.cyteto.entity.rental_return.MisaLixAvailableRequestListItemApiEntity
import com.cyteto.jatriuser.R
import databinding.RentalReturnFilterBinding
import databinding.RentalReturnHomeBinding
import kotlinx.coroutines.flow.Flow

typealias HiltMisaLixHomeFragmentBase<V> = app.misalix.ui2.HiltMisaLixHomeFragmentBase<V>
typealias HiltFilterBottomSheetBase<V> = app.misalix.ui2.HiltFilterBottomSheetBase<V>
typealias HiltHowItWorkBottomSheetBase<V> = app.misalix.ui2.HiltHowItWorkBottomSheetBase<V>
typealias HiltAskingFareBottomSheetBase<V> = app.misalix.ui2.HiltAskingFareBottomSheetBase<V>

/** An open return-trip offer. */
typealias OfferBidDetails = MisaLixAvailableRequestListItemApiEntity

/** The home's states besides the list's own (app.misalix.ui2), and the list's as the home renders them. */
sealed interface ReturnHomeUiState : app.misalix.ui2.ReturnHomeUiState {
    object Initial : ReturnHomeUiState
    object ActivityResult : ReturnHomeUiState
    class RequestDetails(val price: Int?) : ReturnHomeUiState
    object EmptyList : ReturnHomeUiState
    class HasData(val requests: List<OfferBidDetails>) : ReturnHomeUiState
    class LoadingRequests(val show: Boolean = true) : ReturnHomeUiState
    object Refreshing : ReturnHomeUiState
    class Error(val message: String) : ReturnHomeUiState
    class ErrorRes(val message: Int) : ReturnHomeUiState
    class FilterBottomSheet : ReturnHomeUiState
    object HackResetAdapter : ReturnHomeUiState
    object OpenHowItWork : ReturnHomeUiState
    object ResetImagePath : ReturnHomeUiState
    object ResetImageFile : ReturnHomeUiState
    object ImageIntent : ReturnHomeUiState
}

// The home's events: the list's own (start over, next page, keep the scroll position) and the screen's.
object ReturnHomeRefresh {
    val Refresh = ResetRequests
}
val ReturnHomeLoadMoreData = LoadNextPage
typealias ReturnHomeSavingRecyclerViewState = SavingRecyclerViewState
object ReturnHomeOpenFilterBottomSheet : ReturnHomeMarkerState
object ReturnHomeAskingFareBottomSheetCLose : ReturnHomeMarkerState
object ReturnHomeMaterialSearch : ReturnHomeMarkerState
object ReturnHomeOpenCamera : ReturnHomeMarkerState
class ReturnHomeDetailsClicked(val id: Long) : ReturnHomeMarkerState
class ReturnHomeRequestClicked(val item: OfferBidDetails, val makeOffer: Boolean) : ReturnHomeMarkerState
class MisaLixHomeOnResume(val layoutManager: RecyclerView.LayoutManager, val listState: android.os.Parcelable) : ReturnHomeMarkerState

/** The filter sheet's states. */
sealed interface MisaLixFilterBottomStateState : app.misalix.ui2.AvailableServiceApiResult {
    object Initial : MisaLixFilterBottomStateState
    class ApplyFilter(val selectedCTypeIdList: List<Int>, val cTypeList: List<RentalAvailableServiceListItemApiEntity>) :
        MisaLixFilterBottomStateState
    class FilterAppliedAndShowResult : MisaLixFilterBottomStateState
    class PickUpDataAndApplyFilter(val pickUp: String, val dropOffList: List<String>) : MisaLixFilterBottomStateState
    class PickUpFilterNull(val pickUpList: List<String>) : MisaLixFilterBottomStateState
    class ShowLoading(val show: Boolean) : MisaLixFilterBottomStateState
}

fun MisaLixFilterArgument.filterApplied(isFilterApplied: Boolean) {
    this.isFilterApplied = isFilterApplied
}

fun MisaLixFilterArgument.resetFilterApplied(isFilterApplied: Boolean) {
    this.isFilterApplied = isFilterApplied
}

/** The offers list: a photo tap opens the details, the accept button the vehicle, the bid button the bid; scrolled to its end, it asks for more. */
class MisaLixAvailableRequestAdapter(
    imageBaseUrl: String,
    detailsClicked: (Long) -> Unit,
    requestClicked: (OfferBidDetails, Boolean) -> Unit,
    private val onScrolled: () -> Unit,
) : MisaLixRequestAdapter(
    imageBaseUrl,
    { requestClicked(it, false) },
    { requestClicked(it, true) },
    { detailsClicked(it.id.toLong()) },
) {
    fun updateList(list: List<OfferBidDetails> = emptyList()) = submitList(list)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (itemCount > 0 && !recyclerView.canScrollVertically(1)) onScrolled()
            }
        })
    }
}

/** The division chips: one chosen. */
class MisaLixDivisionAdapter(selectedId: String, callback: (String) -> Unit) : SingleSelectionAdapter(selectedId, callback) {
    fun setCurrentId(id: String) {
        previousSelectedItem = id
        selectedPosition = -1
        notifyDataSetChanged()
    }
}

/** The car-type chips: any number chosen. */
class MisaLixServiceTypeAdapter(currentList: ArrayList<Int>, callback: (Int) -> Unit) :
    RentalServiceListAdapter(ArrayList(currentList), { callback(it as Int) }) {
    fun setCurrentList(list: List<Int>) {
        val chosen = list.toList()
        selectedItemList.clear()
        selectedItemList.addAll(chosen)
        notifyDataSetChanged()
    }

    fun setCTypeList(list: List<RentalAvailableServiceListItemApiEntity>) = submitList(list.toList())
}

/** Collects [this] while [viewLifecycleOwner] is at least [repeatOnLifecycleState]. */
suspend fun <T> Flow<T>.observeWithLifeCyle(
    viewLifecycleOwner: LifecycleOwner,
    repeatOnLifecycleState: Lifecycle.State,
    onObserved: (T) -> Unit,
) = viewLifecycleOwner.repeatOnLifecycle(repeatOnLifecycleState) { collect { onObserved(it) } }

object Popups {
    fun showErrorPopup(primaryButtonAction: () -> Unit, message: String, primaryButtonText: String, context: Context) {
        AlertDialog.Builder(context).setMessage(message)
            .setPositiveButton(primaryButtonText) { _, _ -> primaryButtonAction() }.show()
    }
}

object Translator {
    const val contact_support_for_any_query = "Please contact support for any query"
    const val try_again = "Try again"
}

fun showShimmerEffect(layout: View, show: Boolean) {
    layout.visibility = if (show) View.VISIBLE else View.GONE
}

fun hideHideShimmerEffect(layout: View) {
    layout.visibility = View.GONE
}

/** An offer's asking fare, shown in the asking-fare sheet. */
class DeliveryRequestDetailsNavigationModel(val price: Int?)

object MisaLixHomeFragmentDirections {
    fun misaLixActionTodetails(model: DeliveryRequestDetailsNavigationModel): NavDirections = object : NavDirections {
        override val actionId = R.id.action_misaLixHomeFragment_to_misaLixAskingFareBottomSheet
        override val arguments = Bundle().apply { putInt("price", model.price ?: 0) }
    }
}

fun Fragment.navigateAnimate(action: NavDirections) = findNavController().navigate(action)

fun RecyclerView.touchEnableView() {
    isEnabled = true
}

// The screens' views, on their nullable bindings
val ViewBinding?.searchBar get() = (this as RentalReturnHomeBinding).searchBar
val ViewBinding?.rvRequests get() = (this as RentalReturnHomeBinding).rvRequests
val ViewBinding?.swipeRefresh get() = (this as RentalReturnHomeBinding).swipeRefresh
val ViewBinding?.shimmerLayout: View
    get() = if (this is RentalReturnFilterBinding) shimmerLayout else (this as RentalReturnHomeBinding).shimmerLayout
val ViewBinding?.rvPickUp get() = (this as RentalReturnFilterBinding).rvPickUp
val ViewBinding?.rvDropOff get() = (this as RentalReturnFilterBinding).rvDropOff
val ViewBinding?.rvCarCategory get() = (this as RentalReturnFilterBinding).rvCarCategory
val ViewBinding?.btnReset get() = (this as RentalReturnFilterBinding).btnReset
val ViewBinding?.btnApply get() = (this as RentalReturnFilterBinding).btnApply
val ViewBinding?.ivClose: View
    get() = when (this) {
        is RentalReturnFilterBinding -> ivClose
        is databinding.RentalReturnAskingFareBinding -> ivClose
        else -> (this as databinding.RentalReturnHowItWorkBinding).ivClose
    }
val ViewBinding?.tvAction get() = (this as databinding.RentalReturnHowItWorkBinding).tvAction

/** The list's scroll position the home keeps in its view model's saved state. */
fun androidx.lifecycle.SavedStateHandle.b(key: String): kotlinx.coroutines.flow.StateFlow<android.os.Parcelable?> = getStateFlow(key, null)
