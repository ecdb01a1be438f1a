/*
 * Navigation direction that opens the rental cancel-trip bottom sheet for one booking. getActionId
 * names the navigation action. getArguments packs the id under the "bookingId" key, which
 * RentalCancelTripBottomSheetArgs.fromBundle reads back.
 */
package app.rental.bidding;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.cyteto.jatriuser.R;
import strings.StringBuilders;

public final class ActionOpenRentalCancelTripBottomSheet implements NavDirections {
    public final int bookingId;

    public ActionOpenRentalCancelTripBottomSheet(int bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    public final int getActionId() {
        return R.id.action_open_rental_cancel_trip_bottom_sheet;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key must match the one RentalCancelTripBottomSheetArgs.fromBundle looks up; if it
        // differs, the sheet reads 0.
        bundle.putInt("bookingId", this.bookingId);
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ActionOpenRentalCancelTripBottomSheet) {
            return this.bookingId == ((ActionOpenRentalCancelTripBottomSheet) obj).bookingId;
        }
        return false;
    }

    public final int hashCode() {
        // The id itself serves as the hash, which agrees with equals comparing only bookingId.
        return bookingId;
    }

    public final String toString() {
        return StringBuilders.appendIntAndSuffix(
                new StringBuilder("ActionOpenRentalCancelTripBottomSheet(bookingId="),
                bookingId, ")");
    }
}
