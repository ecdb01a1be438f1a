// The rental trip history page's actions, state and row clicks.
package triphistory.rental

import android.net.Uri
import com.cyteto.entity.navigation.rental.toRentalWelneLiaArguments
import com.cyteto.entity.rental.RentalTripHistoryBookingApiEntity
import encoding.UrlEncoder
import navigation.NavigationHelper

/** What the history page asks of its view model (triphistory.rental.ViewEventHandler kind 0). */
sealed interface RentalTripAction

/** Load the history again from the first page. */
object ResetAction : RentalTripAction

/** Load the next page. */
object LoadMoreAction : RentalTripAction

interface TripHistoryResult

typealias TripHistory = RentalTripHistoryBookingApiEntity

/** The trips loaded so far. */
class TripHistories(val tripHistories: List<RentalTripHistoryBookingApiEntity>)

data class RentalTripHistoryState(val isRefreshing: Boolean, val trips: TripHistories, val message: String? = null)

/** A history row's rate button: hands the trip to the adapter's action listener. */
class RentalTripHistoryClickHandler(
    private val adapter: RentalTripHistoryAdapter,
    private val position: Int,
    private val item: RentalTripHistoryBookingApiEntity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() = adapter.actionListener.invoke(item, position)
}

/** Opens the rating screen for a completed trip of the history. */
fun RentalTripHistoryFragment.rateTrip(item: RentalTripHistoryBookingApiEntity) {
    val json = gson.toJson(item.toRentalWelneLiaArguments())
    val link = getString(com.cyteto.jatriuser.R.string.actionOpenRentalWelneLia, UrlEncoder.encode(json))
    NavigationHelper.openUri(this, Uri.parse(link))
}
