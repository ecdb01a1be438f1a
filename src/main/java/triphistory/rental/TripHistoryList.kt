/*
 * Wraps a loaded list of trip histories as a TripHistoryResult.
 */
package triphistory.rental

import java.util.ArrayList

data class TripHistoryList(val data: ArrayList<TripHistory>) : TripHistoryResult
