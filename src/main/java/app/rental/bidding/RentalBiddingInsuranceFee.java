/*
 * Bidding state carrying an insurance fee as a whole number. Equality and hash rest on that fee
 * alone.
 */
package app.rental.bidding;

import strings.StringBuilders;

public final class RentalBiddingInsuranceFee implements BiddingState {
    public final int insuranceFee;

    public RentalBiddingInsuranceFee(int insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof RentalBiddingInsuranceFee) {
            return this.insuranceFee == ((RentalBiddingInsuranceFee) obj).insuranceFee;
        }
        return false;
    }

    public final int hashCode() {
        // The fee doubles as the hash, agreeing with equals.
        return insuranceFee;
    }

    public final String toString() {
        // Passes the prefix, the fee and a closing parenthesis to the shared helper.
        return StringBuilders.appendIntAndSuffix(
                new StringBuilder("RentalBiddingInsuranceFee(insuranceFee="), insuranceFee, ")");
    }
}
