/*
 * Immutable loading flag with value equality: two instances are equal exactly when isLoading
 * matches, and hashCode uses the 1231/1237 values of Boolean.hashCode.
 */
package app.login;

public final class LoginLoading {
    public final boolean isLoading;

    public LoginLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || other instanceof LoginLoading && this.isLoading == ((LoginLoading)other).isLoading;
    }

    @Override
    public int hashCode() {
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return "Loading(isLoading=" + this.isLoading + ")";
    }
}
