/*
 * An immutable ReturnHomeUiState saying more request pages are loading. The home collector emits
 * it when requests are already listed. Equality depends only on the flag.
 */
package app.misalix.ui2;

public final class LoadingNextPageState implements ReturnHomeUiState {
    public final boolean isLoading;
    public LoadingNextPageState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoadingNextPageState)) return false;
        LoadingNextPageState other = (LoadingNextPageState) obj;
        return this.isLoading == other.isLoading;
    }

    @Override
    public final int hashCode() {
        // Uses Boolean.hashCode's constants, 1231 for true and 1237 for false, matching equals.
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LoadingNextPage(isLoading=");
        sb.append(this.isLoading);
        sb.append(")");
        return sb.toString();
    }
}
