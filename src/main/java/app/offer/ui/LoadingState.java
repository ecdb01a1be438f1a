/*
 * Result type carrying one loading flag; equality, hash and the "Loading(isLoading=…)" text depend
 * only on that flag.
 */
package app.offer.ui;


public final class LoadingState implements OfferApiResult {
    public final boolean isLoading;

    public LoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        LoadingState other = (LoadingState) obj;
        return this.isLoading == other.isLoading;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal
        // instances hash alike.
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "Loading(isLoading=" + this.isLoading + ")";
    }
}
