/*
 * Failure case of PartnerRatingsResult carrying a message. Equality, hash and string form all
 * depend only on that message, as a data class's generated ones would.
 */
package app.partnerprofile.ratings

data class PartnerRatingsApiError(val message: String) : PartnerRatingsResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerRatingsApiError) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "PartnerRatingsApiError(message=$message)"
    }
}
