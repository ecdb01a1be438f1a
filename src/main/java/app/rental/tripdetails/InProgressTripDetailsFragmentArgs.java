/*
 * Navigation arguments holding one booking id, rebuilt from a Bundle by fromBundle and compared by
 * value.
 */
package app.rental.tripdetails;

import android.os.Bundle;

import app.strings.StringBuilderHelper;
import app.text.StringBundleUtils;
import kotlin.jvm.JvmStatic;

public final class InProgressTripDetailsFragmentArgs implements androidx.navigation.NavArgs {
    public final int bookingId;

    public InProgressTripDetailsFragmentArgs(int bookingId) {
        this.bookingId = bookingId;
    }

    @JvmStatic
    public static final InProgressTripDetailsFragmentArgs fromBundle(Bundle bundle) {
        boolean hasBookingId = StringBundleUtils.hasArgument(bundle, "bundle", InProgressTripDetailsFragmentArgs.class, "bookingId");
        // Defaults to -1 when hasArgument reports bookingId absent, so a bundle lacking the key
        // yields bookingId -1. Otherwise getInt reads the value.
        int bookingId = -1;
        if (hasBookingId) {
            bookingId = bundle.getInt("bookingId");
        }

        return new InProgressTripDetailsFragmentArgs(bookingId);
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || other instanceof InProgressTripDetailsFragmentArgs && this.bookingId == ((InProgressTripDetailsFragmentArgs)other).bookingId;
    }

    @Override
    public int hashCode() {
        // Uses the id as its hash, so args for booking 8 hash to 8, matching equals.
        return this.bookingId;
    }

    @Override
    public String toString() {
        // The label begins RentalInProgressTripDetailsFragmentArgs, not this class's name.
        return StringBuilderHelper.appendAndBuild(new StringBuilder("RentalInProgressTripDetailsFragmentArgs(bookingId="), this.bookingId, ")");
    }
}
