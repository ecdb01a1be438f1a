/*
 * Navigation arguments for the booking-details bottom sheet, holding a booking id. fromBundle
 * reads "bookingId", the key that ActionOpenToRentalBookingDetailsBottomSheet writes. Instances
 * compare and hash by that id.
 */
package app.rental.bidding;

import android.os.Bundle;

import app.text.StringBundleUtils;
import kotlin.jvm.JvmStatic;
import androidx.navigation.NavArgs;
import strings.StringBuilders;

public final class RentalBookingDetailsBottomSheetArgs implements NavArgs {
    public final int bookingId;

    public RentalBookingDetailsBottomSheetArgs(int bookingId) {
        this.bookingId = bookingId;
    }

    @JvmStatic
    public static final RentalBookingDetailsBottomSheetArgs fromBundle(Bundle bundle) {
        // If hasBundleKey reports the key missing, bookingId falls back to 0 rather than failing;
        // for example, a bundle built without the direction yields 0.
        int bookingId = StringBundleUtils.hasBundleKey(bundle,
                "bundle",
                app.rental.bidding.RentalBookingDetailsBottomSheetArgs.class,
                "bookingId")
                ? bundle.getInt("bookingId")
                : 0;
        return new RentalBookingDetailsBottomSheetArgs(bookingId);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof RentalBookingDetailsBottomSheetArgs) {
            return this.bookingId == ((RentalBookingDetailsBottomSheetArgs) obj).bookingId;
        }
        return false;
    }

    public final int hashCode() {
        // Hash equals the id, consistent with equals.
        return bookingId;
    }

    public final String toString() {
        // Passes the prefix, the id and ")" to the builder helper.
        return StringBuilders.appendIntAndSuffix(
                new StringBuilder("RentalBookingDetailsBottomSheetArgs(bookingId="),
                bookingId, ")");
    }
}
