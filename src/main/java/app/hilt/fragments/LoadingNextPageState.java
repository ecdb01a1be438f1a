/*
 * Holds a next-page loading flag as a UiState value, equal to another only when both flags match.
 */
package app.hilt.fragments;


public final class LoadingNextPageState implements UiState {
    public final boolean isLoading;

    public LoadingNextPageState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadingNextPageState)) return false;
        LoadingNextPageState that = (LoadingNextPageState) other;
        return this.isLoading == that.isLoading;
    }
    public final int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode gives for true and false, so the hash matches
        // the boxed flag.
        return this.isLoading ? 1231 : 1237;
    }

    public final String toString() {
        return "LoadingNextPage(isLoading=" + this.isLoading + ")";
    }
}
