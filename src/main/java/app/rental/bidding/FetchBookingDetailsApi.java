/*
 * Value object requesting the details of one booking by bookingId. Two requests for the same id
 * compare equal.
 */
package app.rental.bidding;

import strings.StringBuilders;

public final class FetchBookingDetailsApi implements TaskScheduler {
    public final int bookingId;

    public FetchBookingDetailsApi(int bookingId) {
        this.bookingId = bookingId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof FetchBookingDetailsApi) {
            return this.bookingId == ((FetchBookingDetailsApi) obj).bookingId;
        }
        return false;
    }

    public final int hashCode() {
        // Hash is the booking id, in step with equals.
        return bookingId;
    }

    public final String toString() {
        // Passes the prefix, the id and a closing parenthesis to the helper.
        return StringBuilders.appendIntAndSuffix(
                new StringBuilder("FetchBookingDetailsApi(bookingId="), bookingId, ")");
    }
}
