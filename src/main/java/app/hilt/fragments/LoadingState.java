/*
 * Holds a loading flag as a UiState value. Two instances are equal exactly when their flags match,
 * and the hash follows Boolean.hashCode.
 */
package app.hilt.fragments;


public final class LoadingState implements UiState {
    public final boolean isLoading;

    public LoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadingState)) return false;
        LoadingState that = (LoadingState) other;
        return this.isLoading == that.isLoading;
    }
    public final int hashCode() {
        return this.isLoading ? 1231 : 1237;
    }

    public final String toString() {
        return "Loading(isLoading=" + this.isLoading + ")";
    }
}
