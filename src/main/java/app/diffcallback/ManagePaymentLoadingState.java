/*
 * Immutable state saying whether a manage-payment request is in progress; two instances are equal
 * exactly when their flags match.
 */
package app.diffcallback;


public final class ManagePaymentLoadingState implements ManagePaymentState {
    public final boolean isLoading;

    public ManagePaymentLoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final String toString() {
        return "Loading(isLoading=" + this.isLoading + ")";
    }

    @Override
    public final int hashCode() {
        // Same values as Boolean.hashCode: 1231 for true, 1237 for false.
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ManagePaymentLoadingState)) {
            return false;
        } else {
            ManagePaymentLoadingState state = (ManagePaymentLoadingState)other;
            return this.isLoading == state.isLoading;
        }
    }
}
