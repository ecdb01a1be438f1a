/*
 * One-shot UI event carrying a loading flag. Equality and hash depend only on that flag.
 */
package app.rental.bidding;

import app.strings.StringBuilderHelper;

public final class LoadingEvent implements UiEvent {
    public final boolean loading;

    public LoadingEvent(boolean loading) {
        this.loading = loading;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof LoadingEvent) {
            return this.loading == ((LoadingEvent) obj).loading;
        }
        return false;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return loading ? 1231 : 1237;
    }

    public final String toString() {
        // Uses the same "Loading(" prefix as LoadingState, so the two classes print alike though
        // equals tells them apart.
        return StringBuilderHelper.appendBooleanAndSuffix(new StringBuilder("Loading(isLoading="), loading, ")");
    }
}
