/*
 * Immutable pair of nullable description and title strings; the hand-written toString, hashCode
 * and equals cover both fields alike, so equal offers always hash alike.
 */
package com.cyteto.apiresponse.intercity

data class PaymentOffer(
    val description: String?,
    val title: String?
) {
    override fun toString(): String = "PaymentOffer(description=" + description + ", title=" + title + ")"
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = (result * 31) + (title?.hashCode() ?: 0)
        return result
    }
    override fun equals(other: Any?): Boolean {
        // Only PaymentOffer instances pass the cast, so null or any other type returns false.
        val thisOther = other as? PaymentOffer ?: return false
        if (this === thisOther) return true
        if (description != thisOther.description) return false
        if (title != thisOther.title) return false
        return true
    }
}
