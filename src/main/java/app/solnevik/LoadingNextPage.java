/*
 * Result state flagging whether the next page is loading; equals requires another LoadingNextPage,
 * so it never equals a Loading even when both flags match.
 */
package app.solnevik;

public final class LoadingNextPage implements ApiResult {
    public final boolean isLoading;

    public LoadingNextPage(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoadingNextPage)) {
            return false;
        } else {
            return this.isLoading == ((LoadingNextPage) other).isLoading;
        }
    }

    @Override
    public final int hashCode() {
        // Same constants as Boolean.hashCode: true gives 1231 and false gives 1237.
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LoadingNextPage(isLoading=");
        builder.append(this.isLoading);
        builder.append(')');
        return builder.toString();
    }
}
