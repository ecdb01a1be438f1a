/*
 * Typed holder for the bid id the cancel-bid bottom sheet is opened with, rebuilt from the
 * navigation argument bundle. fromBundle requires the bidId key and throws without it, because the
 * argument has no default; equality and hash depend only on the id.
 */
package app.factory;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.text.StringBundleUtils;
import kotlin.jvm.JvmStatic;

public final class MisaLixCancelBidBottomSheetArgs implements NavArgs {
    public final int bidId;

    public MisaLixCancelBidBottomSheetArgs(int bidId) {
        this.bidId = bidId;
    }

    @JvmStatic
    public static final MisaLixCancelBidBottomSheetArgs fromBundle(Bundle bundle) {
        // Presence is checked first because Bundle.getInt returns 0 for an absent key, which could
        // not be told apart from a real id of 0.
        if (!StringBundleUtils.containsKey(bundle, "bundle", MisaLixCancelBidBottomSheetArgs.class, "bidId")) {
            throw new IllegalArgumentException("Required argument \"bidId\" is missing and does not have an android:defaultValue");
        } else {
            return new MisaLixCancelBidBottomSheetArgs(bundle.getInt("bidId"));
        }
    }

    @Override
    public final String toString() {
        return "MisaLixCancelBidBottomSheetArgs(bidId=" + this.bidId + ")";
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.bidId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MisaLixCancelBidBottomSheetArgs)) {
            return false;
        } else {
            MisaLixCancelBidBottomSheetArgs args = (MisaLixCancelBidBottomSheetArgs)other;
            if (this.bidId == args.bidId) {
                return true;
            } else {
                return false;
            }
        }
    }
}
