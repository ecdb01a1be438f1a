/*
 * Success case of PartnerRatingsResult wrapping the fetched RentalRatingsApiEntity. Two instances
 * are equal, and hash alike, exactly when their data is equal, and the string form shows that
 * data.
 */
package app.partnerprofile.ratings

import com.cyteto.entity.rental.RentalRatingsApiEntity

data class PartnerRatingsApiSuccess(val data: RentalRatingsApiEntity) : PartnerRatingsResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerRatingsApiSuccess) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "PartnerRatingsApiSuccess(data=$data)"
    }
}
