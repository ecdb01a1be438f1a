/*
 * Immutable holder of one isLoading flag. Equals compares only that flag, hashCode returns 1231
 * for true and 1237 for false as Boolean.hashCode does, and toString prints
 * Loading(isLoading=...).
 */
package app.rental.bid;


public final class BidSubmissionLoading {
    public final boolean isLoading;

    public BidSubmissionLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || other instanceof BidSubmissionLoading && this.isLoading == ((BidSubmissionLoading)other).isLoading;
    }

    @Override
    public int hashCode() {
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return "Loading(isLoading=" + this.isLoading + ")";
    }
}
