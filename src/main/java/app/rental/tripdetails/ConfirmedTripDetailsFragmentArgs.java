/*
 * Navigation arguments holding one booking id, rebuilt from a Bundle by fromBundle and compared by
 * value.
 */
package app.rental.tripdetails;

import android.os.Bundle;

import app.strings.StringBuilderHelper;
import app.text.StringBundleUtils;
import kotlin.jvm.JvmStatic;

public final class ConfirmedTripDetailsFragmentArgs implements androidx.navigation.NavArgs {
    public final int bookingId;

    public ConfirmedTripDetailsFragmentArgs(int bookingId) {
        this.bookingId = bookingId;
    }

    @JvmStatic
    public static final ConfirmedTripDetailsFragmentArgs fromBundle(Bundle bundle) {
        boolean hasBookingId = StringBundleUtils.hasArgument(bundle, "bundle", ConfirmedTripDetailsFragmentArgs.class, "bookingId");
        // Stays -1 when hasArgument finds no bookingId key, so an empty bundle gives args with
        // bookingId -1. Otherwise getInt supplies the stored id.
        int bookingId = -1;
        if (hasBookingId) {
            bookingId = bundle.getInt("bookingId");
        }

        return new ConfirmedTripDetailsFragmentArgs(bookingId);
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || other instanceof ConfirmedTripDetailsFragmentArgs && this.bookingId == ((ConfirmedTripDetailsFragmentArgs)other).bookingId;
    }

    @Override
    public int hashCode() {
        // Hash is the id itself, so args for booking 42 hash to 42 and equal args always hash
        // alike.
        return this.bookingId;
    }

    @Override
    public String toString() {
        // The label starts with RentalConfirmedTripDetailsFragmentArgs rather than this class's
        // own name.
        return StringBuilderHelper.appendAndBuild(new StringBuilder("RentalConfirmedTripDetailsFragmentArgs(bookingId="), this.bookingId, ")");
    }
}
