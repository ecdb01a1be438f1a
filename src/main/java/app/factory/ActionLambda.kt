// The shared flow collector R8 merged from the screens' collectors: [kind] selects which screen's collector runs on
// [receiver] (a fragment, sheet or view model). This file holds the car-rental kinds.
package app.factory

import android.view.View
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import app.quaverex.ApiError
import app.quaverex.OngoingServiceList
import app.quaverex.RentalOngoingServiceAdapter
import com.cyteto.entity.rental.RentalOngoingServicesApiEntity
import com.cyteto.rental_home.QuaveRexFragment
import com.cyteto.rental_home.QuaveRexViewModel
import kotlinx.coroutines.flow.FlowCollector
import quaverex.QuaveRexState

class ActionLambda(val receiver: Any?, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // rental home: renders its state
            22 -> {
                val fragment = receiver as QuaveRexFragment
                val binding = fragment.binding
                when (value) {
                    is QuaveRexState -> binding.progressBar.visibility = if (value.isLoading) View.VISIBLE else View.GONE
                    is OngoingServiceList -> {
                        (binding.recycler.adapter as RentalOngoingServiceAdapter).submitList(value.listData)
                        binding.emptyText.visibility = if (value.listData.isEmpty()) View.VISIBLE else View.GONE
                    }
                    is ApiError -> fragment.showToast(value.message)
                }
            }

            // rental home's view model: the ongoing services call
            23 -> {
                val model = receiver as QuaveRexViewModel
                when (value) {
                    is BiddingFinished<*> -> model.uiState.value = QuaveRexState(value.isLoading)
                    is SuccessResult<*> -> model.uiState.value =
                        OngoingServiceList((value.data as RentalOngoingServicesApiEntity).ongoing_bookings)
                    is ErrorResult<*> -> model.uiState.value = ApiError(value.message)
                }
            }
        }
    }
}
