/*
 * An immutable AvailableServiceApiResult that says whether a loading indicator should show;
 * equality, hashing and text depend only on that flag.
 */
package app.misalix.ui2;

public final class LoadingIndicatorState implements AvailableServiceApiResult {
    public final boolean isLoading;
    public LoadingIndicatorState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoadingIndicatorState)) return false;
        LoadingIndicatorState other = (LoadingIndicatorState) obj;
        return this.isLoading == other.isLoading;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal states
        // hash alike.
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Loading(isLoading=");
        sb.append(this.isLoading);
        sb.append(")");
        return sb.toString();
    }
}
