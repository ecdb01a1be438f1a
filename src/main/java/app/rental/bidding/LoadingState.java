/*
 * UI state holding a loading flag, compared and hashed by that flag alone.
 */
package app.rental.bidding;

import app.strings.StringBuilderHelper;

public final class LoadingState implements UiState {
    public final boolean loading;

    public LoadingState(boolean loading) {
        this.loading = loading;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof LoadingState) {
            return this.loading == ((LoadingState) obj).loading;
        }
        return false;
    }

    public final int hashCode() {
        // Matches Boolean.hashCode: 1231 for true, 1237 for false.
        return loading ? 1231 : 1237;
    }

    public final String toString() {
        // Prints the same prefix as LoadingEvent; only the class distinguishes them.
        return StringBuilderHelper.appendBooleanAndSuffix(new StringBuilder("Loading(isLoading="), loading, ")");
    }
}
