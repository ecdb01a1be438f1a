/*
 * Navigation arguments carrying a single partnerId. fromBundle reads the id from a Bundle, and
 * equals, hashCode and toString depend only on that id, so two argument objects for the same
 * partner are equal.
 */
package app.solnevik;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.text.StringBundleUtils;

import kotlin.jvm.JvmStatic;

public final class RentalSeeAllReviewFragmentArgs implements NavArgs {
    public final int partnerId;

    public RentalSeeAllReviewFragmentArgs(int partnerId) {
        this.partnerId = partnerId;
    }

    @JvmStatic
    public static final RentalSeeAllReviewFragmentArgs fromBundle(Bundle bundle) {
        // Falls back to -1 when the bundle has no partnerId.
        int partnerId = StringBundleUtils.hasArgument(bundle, "bundle", RentalSeeAllReviewFragmentArgs.class, "partnerId") ? bundle.getInt("partnerId") : -1;
        // bundle.getInt is reached only after hasArgument, given the class and key names, reports
        // the key present, so a missing key never reaches the Bundle read.
        return new RentalSeeAllReviewFragmentArgs(partnerId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RentalSeeAllReviewFragmentArgs)) {
            return false;
        } else {
            if (this.partnerId != ((RentalSeeAllReviewFragmentArgs) other).partnerId) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is the id itself, in line with equals; for example, partnerId 42 hashes to 42
        // and prints as RentalSeeAllReviewFragmentArgs(partnerId=42).
        return this.partnerId;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RentalSeeAllReviewFragmentArgs(partnerId=");
        builder.append(this.partnerId);
        builder.append(')');
        return builder.toString();
    }
}
