/*
 * ViewState value that carries one loading flag and is sent as an event. Equality compares only
 * the flag, and the hash uses the Boolean.hashCode constants: 1231 for true, 1237 for false.
 */
package app.misalix.ui;


public final class LoadingFlagState implements ViewState {
    public final boolean isLoading;

    public LoadingFlagState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingFlagState)) {
            return false;
        }
        return this.isLoading == ((LoadingFlagState) other).isLoading;
    }

    public final int hashCode() {
        return this.isLoading ? 1231 : 1237;
    }

    public final java.lang.String toString() {
        return "Loading(isLoading=" + this.isLoading + ")";
    }
}
