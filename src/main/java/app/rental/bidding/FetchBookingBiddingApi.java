/*
 * Value object asking for the bidding list of one booking. Instances with the same bookingId are
 * equal and hash to that id.
 */
package app.rental.bidding;

import strings.StringBuilders;

public final class FetchBookingBiddingApi implements TaskScheduler {
    public final int bookingId;

    public FetchBookingBiddingApi(int bookingId) {
        this.bookingId = bookingId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof FetchBookingBiddingApi) {
            return this.bookingId == ((FetchBookingBiddingApi) obj).bookingId;
        }
        return false;
    }

    public final int hashCode() {
        // The hash is the booking id, consistent with equals.
        return bookingId;
    }

    public final String toString() {
        // Passes the class-name prefix, the id and a closing parenthesis to the shared builder
        // helper.
        return StringBuilders.appendIntAndSuffix(
                new StringBuilder("FetchBookingBiddingApi(bookingId="), bookingId, ")");
    }
}
