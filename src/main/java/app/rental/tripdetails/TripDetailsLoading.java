/*
 * Immutable loading flag that is one TripDetailsState value. Equals compares isLoading only, and
 * hashCode gives 1231 for true and 1237 for false as Boolean.hashCode does. toString starts from
 * the Loading(isLoading= prefix and hands the flag and a closing parenthesis to
 * StringBuilderHelper.
 */
package app.rental.tripdetails;

import app.strings.StringBuilderHelper;

public final class TripDetailsLoading implements TripDetailsState {
    public final boolean isLoading;

    public TripDetailsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || other instanceof TripDetailsLoading && this.isLoading == ((TripDetailsLoading)other).isLoading;
    }

    @Override
    public int hashCode() {
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return StringBuilderHelper.appendBooleanAndSuffix(new StringBuilder("Loading(isLoading="), this.isLoading, ")");
    }
}
