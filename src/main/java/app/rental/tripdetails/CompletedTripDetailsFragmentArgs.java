/*
 * Navigation arguments holding one booking id, rebuilt from a Bundle by fromBundle and compared by
 * value.
 */
package app.rental.tripdetails;

import android.os.Bundle;

import app.strings.StringBuilderHelper;
import app.text.StringBundleUtils;
import kotlin.jvm.JvmStatic;

public final class CompletedTripDetailsFragmentArgs implements androidx.navigation.NavArgs {
    public final int bookingId;

    public CompletedTripDetailsFragmentArgs(int bookingId) {
        this.bookingId = bookingId;
    }

    @JvmStatic
    public static final CompletedTripDetailsFragmentArgs fromBundle(Bundle bundle) {
        boolean hasBookingId = StringBundleUtils.hasArgument(bundle, "bundle", CompletedTripDetailsFragmentArgs.class, "bookingId");
        // -1 is the fallback when hasArgument reports no bookingId key, so a bundle without it
        // yields args with bookingId -1. When the key is present, getInt reads the stored value.
        int bookingId = -1;
        if (hasBookingId) {
            bookingId = bundle.getInt("bookingId");
        }

        return new CompletedTripDetailsFragmentArgs(bookingId);
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || other instanceof CompletedTripDetailsFragmentArgs && this.bookingId == ((CompletedTripDetailsFragmentArgs)other).bookingId;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, so equal ids such as 42 give equal hashes, as equals
        // requires.
        return this.bookingId;
    }

    @Override
    public String toString() {
        // The label reads RentalCompletedTripDetailsFragmentArgs, not this class's own name.
        return StringBuilderHelper.appendAndBuild(new StringBuilder("RentalCompletedTripDetailsFragmentArgs(bookingId="), this.bookingId, ")");
    }
}
