/*
 * Navigation arguments for the cancel-trip bottom sheet, holding one booking id. fromBundle reads
 * the "bookingId" entry that ActionOpenRentalCancelTripBottomSheet writes. Equality and hash
 * depend only on that id.
 */
package app.rental.bidding;

import android.os.Bundle;

import app.text.StringBundleUtils;
import kotlin.jvm.JvmStatic;
import androidx.navigation.NavArgs;
import strings.StringBuilders;

public final class RentalCancelTripBottomSheetArgs implements NavArgs {
    public final int bookingId;

    public RentalCancelTripBottomSheetArgs(int bookingId) {
        this.bookingId = bookingId;
    }

    @JvmStatic
    public static final RentalCancelTripBottomSheetArgs fromBundle(Bundle bundle) {
        // When hasBundleKey finds no "bookingId" entry, the id defaults to 0; for example, an
        // empty bundle gives args with bookingId 0.
        int bookingId = StringBundleUtils.hasBundleKey(bundle,
                "bundle",
                app.rental.bidding.RentalCancelTripBottomSheetArgs.class,
                "bookingId")
                ? bundle.getInt("bookingId")
                : 0;
        return new RentalCancelTripBottomSheetArgs(bookingId);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof RentalCancelTripBottomSheetArgs) {
            return this.bookingId == ((RentalCancelTripBottomSheetArgs) obj).bookingId;
        }
        return false;
    }

    public final int hashCode() {
        // The id serves as the hash, agreeing with equals.
        return bookingId;
    }

    public final String toString() {
        // Passes the prefix, the id and a closing parenthesis to the helper.
        return StringBuilders.appendIntAndSuffix(
                new StringBuilder("RentalCancelTripBottomSheetArgs(bookingId="),
                bookingId, ")");
    }
}
