/*
 * Immutable loading state for the bid-details screen; equality and hash depend only on the flag,
 * and the hash matches Boolean.hashCode, 1231 for true and 1237 for false.
 */
package app.factory;


public final class BidDetailsLoadingState implements BidDetailsState {
    public final boolean isLoading;

    public BidDetailsLoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final String toString() {
        return "Loading(isLoading=" + this.isLoading + ")";
    }

    @Override
    public final int hashCode() {
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BidDetailsLoadingState)) {
            return false;
        } else {
            BidDetailsLoadingState state = (BidDetailsLoadingState)other;
            return this.isLoading == state.isLoading;
        }
    }
}
