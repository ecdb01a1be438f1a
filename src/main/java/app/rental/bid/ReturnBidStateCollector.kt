/*
 * Flow collector shared by three observers, each of which passes its own kind. Kind 0 expects
 * BidLoadingState and passes loadingCircle and isLoading to ConstraintLayout.r. Kind 1 expects a
 * bid-to-booking result: on success it navigates to the booking details deeplink, and on error it
 * shows the message as a toast. Any other kind puts an error on the bid input when a
 * BookingLoadFailed arrives.
 */
package app.rental.bid

import android.net.Uri
import com.cyteto.jatriuser.R
import com.elvovel.vsl.ConstraintLayout
import com.cyteto.bid.MisaLixBidSubmissionFragment
import config.AppFlags
import databinding.FragmentReturnTripBidBinding
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavigationHelper
import state.BookingLoadFailed

class ReturnBidStateCollector(
    private val fragment: MisaLixBidSubmissionFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                with (fragment.binding as FragmentReturnTripBidBinding) {
                    // A value of any other type fails this cast.
                    value as BidLoadingState
                    ConstraintLayout.r(loadingCircle, value.isLoading)
                }
            }
            1 -> {
                value as BidToBookingApiResult
                // The when is used as a statement, so result types other than these two are
                // ignored.
                when(value) {
                    is BidSubmitSuccess -> {
                        AppFlags.transactionCompletedV2 = true
                        // The bid id fills the argument of the deeplink format; for example, an id
                        // of 42 gives the format string with 42 in its place.
                        val navUri = fragment.getString(R.string.rental_booking_info_fragment_deeplink, value.bidId.toString())

                        NavigationHelper.navigate(fragment, Uri.parse(navUri), R.id.action_show_booking_details, true)
                    }
                    is BidToBookingError -> {
                        fragment.showToast(value.message)
                    }
                }
            }
            else -> {
                // A null value passes this cast and is then skipped by the check below; a non-null
                // value of any other type fails the cast.
                value as BookingLoadFailed?
                if (value is BookingLoadFailed) {
                    with (fragment.binding as FragmentReturnTripBidBinding) {
                        makeBid.textInputLayoutFitness.error =
                            fragment.getString(R.string.bid_value_message_error)
                    }
                }
            }
        }
    }
}
