/*
 * Immutable result carrying one bid id, usable wherever a BidToBookingApiResult is expected.
 * Equality compares bidId only, and hashCode is bidId itself, so two instances with id 7 are equal
 * and both hash to 7.
 */
package app.rental.bid;


public final class BidToBookingApiSuccess implements BidToBookingApiResult {
    public final int bidId;

    public BidToBookingApiSuccess(int bidId) {
        this.bidId = bidId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof BidToBookingApiSuccess
                && this.bidId == ((BidToBookingApiSuccess)other).bidId;
    }

    @Override
    public int hashCode() {
        return this.bidId;
    }

    @Override
    public String toString() {
        return "BidToBookingApiSuccess(bidId=" + this.bidId + ")";
    }
}
