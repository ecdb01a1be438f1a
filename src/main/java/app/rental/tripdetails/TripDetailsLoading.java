package app.rental.tripdetails;

import androidx.datastore.preferences.protobuf.O_2;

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
        return O_2.n(new StringBuilder("Loading(isLoading="), this.isLoading, ")");
    }
}
