/*
 * Action value naming one partner whose ratings are all to be fetched; equals, hashCode and
 * toString depend only on partnerId, so two instances for the same partner are interchangeable.
 */
package app.solnevik;

public final class FetchAllRatings implements RentalSeeAllRatingsAction {
    public final int partnerId;

    public FetchAllRatings(int partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FetchAllRatings)) {
            return false;
        } else {
            if (this.partnerId != ((FetchAllRatings) other).partnerId) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The id itself serves as the hash, for example partnerId 7 hashes to 7, which keeps it
        // consistent with equals.
        return this.partnerId;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FetchAllRatings(partnerId=");
        builder.append(this.partnerId);
        builder.append(')');
        return builder.toString();
    }
}
