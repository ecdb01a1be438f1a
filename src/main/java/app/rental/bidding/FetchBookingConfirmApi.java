/*
 * Value object asking to confirm one booking, identified by bookingId. Equality and hashing depend
 * only on that id.
 */
package app.rental.bidding;

import strings.StringBuilders;

public final class FetchBookingConfirmApi implements TaskScheduler {
    public final int bookingId;

    public FetchBookingConfirmApi(int bookingId) {
        this.bookingId = bookingId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof FetchBookingConfirmApi) {
            return this.bookingId == ((FetchBookingConfirmApi) obj).bookingId;
        }
        return false;
    }

    public final int hashCode() {
        // The hash is the id itself, matching equals.
        return bookingId;
    }

    public final String toString() {
        // Passes the prefix, the id and ")" to the shared builder helper.
        return StringBuilders.appendIntAndSuffix(
                new StringBuilder("FetchBookingConfirmApi(bookingId="), bookingId, ")");
    }
}
