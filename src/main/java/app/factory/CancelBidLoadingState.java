/*
 * Immutable event saying whether a bid cancellation is in progress; equality uses only the flag.
 */
package app.factory;


public final class CancelBidLoadingState implements CancelBidEvent {
    public final boolean isLoading;

    public CancelBidLoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final String toString() {
        // The text shows only Loading(...), the same form the other loading types use, so a log
        // line alone does not tell them apart.
        return "Loading(isLoading=" + this.isLoading + ")";
    }

    @Override
    public final int hashCode() {
        // 1231 for true and 1237 for false, the same as Boolean.hashCode.
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CancelBidLoadingState)) {
            return false;
        } else {
            CancelBidLoadingState state = (CancelBidLoadingState)other;
            return this.isLoading == state.isLoading;
        }
    }
}
