/*
 * Navigation action that opens the cancel-bid bottom sheet for one bid, supplying a fixed
 * destination action id and packing the bid id into the argument bundle the destination reads.
 */
package app.factory;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.cyteto.R;

public final class ActionOpenMisaLixCancelBidBottomSheet implements NavDirections {
    public final int bidId;

    public ActionOpenMisaLixCancelBidBottomSheet(int bidId) {
        this.bidId = bidId;
    }

    @Override
    public final int getActionId() {
        // Every instance returns the same action id; only the bid id varies.
        return R.id.open_rental_return_cancel_bid_bottom_sheet_action;
    }

    @Override
    public final Bundle getArguments() {
        Bundle arguments = new Bundle();
        // The key must match the one MisaLixCancelBidBottomSheetArgs.fromBundle looks up, or
        // building the sheet's arguments throws for a missing argument.
        arguments.putInt("bidId", this.bidId);
        return arguments;
    }

    @Override
    public final String toString() {
        return "ActionOpenMisaLixCancelBidBottomSheet(bidId=" + this.bidId + ")";
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.bidId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActionOpenMisaLixCancelBidBottomSheet)) {
            return false;
        } else {
            ActionOpenMisaLixCancelBidBottomSheet action = (ActionOpenMisaLixCancelBidBottomSheet)other;
            return this.bidId == action.bidId;
        }
    }
}
