/*
 * Result state carrying one flag for whether loading is in progress; two instances are equal
 * exactly when their flags match.
 */
package app.solnevik;

public final class Loading implements ApiResult {
    public final boolean isLoading;

    public Loading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Loading)) {
            return false;
        } else {
            return this.isLoading == ((Loading) other).isLoading;
        }
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode returns for true and false, so the hash agrees
        // with equals on the flag.
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Loading(isLoading=");
        builder.append(this.isLoading);
        builder.append(')');
        return builder.toString();
    }
}
