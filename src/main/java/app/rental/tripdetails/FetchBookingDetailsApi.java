/*
 * Immutable request value carrying one booking id, equal to another exactly when the ids match.
 * hashCode is the id itself, so bookingId 15 hashes to 15, and toString labels it
 * FetchBookingDetailsApi.
 */
package app.rental.tripdetails;

import app.strings.StringBuilderHelper;

public final class FetchBookingDetailsApi {
    public final int bookingId;

    public FetchBookingDetailsApi(int bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || other instanceof FetchBookingDetailsApi && this.bookingId == ((FetchBookingDetailsApi)other).bookingId;
    }

    @Override
    public int hashCode() {
        return this.bookingId;
    }

    @Override
    public String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("FetchBookingDetailsApi(bookingId="), this.bookingId, ")");
    }
}
