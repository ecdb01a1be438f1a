// A two-value callback of the rental lists and sheets (a bid and whether it is selected, a date key and the date, ...).
package app.rental.bidding

fun interface RentalActionHandler {
    fun invoke(first: Any?, second: Any?)
}
