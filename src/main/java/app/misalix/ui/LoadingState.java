/*
 * BookingDetailsApiResult value holding one loading flag, with Boolean.hashCode constants as its
 * hash. Its toString text matches LoadingFlagState's, so only the type tells the two apart.
 */
package app.misalix.ui;


public final class LoadingState implements BookingDetailsApiResult {
    public final boolean isLoading;

    public LoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingState)) {
            return false;
        }
        return this.isLoading == ((LoadingState) other).isLoading;
    }

    public final int hashCode() {
        return this.isLoading ? 1231 : 1237;
    }

    public final String toString() {
        return "Loading(isLoading=" + this.isLoading + ")";
    }
}
