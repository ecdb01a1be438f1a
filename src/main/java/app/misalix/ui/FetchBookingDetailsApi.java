/*
 * Value object that carries a booking id as one kind of PostBookingReviewSubmitContract. Equality
 * and hash depend only on the id, and the hash is the id itself, so bookingId 42 hashes to 42.
 */
package app.misalix.ui;

public final class FetchBookingDetailsApi implements PostBookingReviewSubmitContract {
    public final int bookingId;

    public FetchBookingDetailsApi(int bookingId) {
        this.bookingId = bookingId;
    }

    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FetchBookingDetailsApi) && this.bookingId == ((FetchBookingDetailsApi) other).bookingId;
    }

    public final int hashCode() {
        return this.bookingId;
    }

    public final java.lang.String toString() {
        return "FetchBookingDetailsApi(bookingId=" + this.bookingId + ")";
    }
}
