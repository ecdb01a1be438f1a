/*
 * Value object naming a bid-details fetch for one bid id, as one kind of CancelBiddingApi; two
 * instances with the same id are equal and hash alike.
 */
package app.factory;


public final class FetchBidDetailsApi implements CancelBiddingApi {
    public final int bidId;

    public FetchBidDetailsApi(int bidId) {
        this.bidId = bidId;
    }

    @Override
    public final String toString() {
        return "FetchBidDetailsApi(bidId=" + this.bidId + ")";
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.bidId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FetchBidDetailsApi)) {
            return false;
        } else {
            FetchBidDetailsApi api = (FetchBidDetailsApi)other;
            return this.bidId == api.bidId;
        }
    }
}
