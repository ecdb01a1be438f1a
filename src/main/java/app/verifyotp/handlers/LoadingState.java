/*
 * Immutable state value that records whether a request is in progress; equality and hashing depend
 * only on isLoading.
 */
package app.verifyotp.handlers;

public final class LoadingState
implements VerifyOtpState {
    public final boolean isLoading;

    public LoadingState(boolean bl) {
        this.isLoading = bl;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LoadingState)) {
            return false;
        }
        LoadingState loadingState = (LoadingState)object;
        if (this.isLoading != loadingState.isLoading) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, keeping hashCode
        // consistent with equals.
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Loading(isLoading=");
        builder.append(this.isLoading);
        builder.append(")");
        return builder.toString();
    }
}
