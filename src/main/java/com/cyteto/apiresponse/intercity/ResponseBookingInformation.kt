/*
 * Nullable label and value strings forming one entry of QRPaymentDetailsResponse's booking list;
 * these methods decide how that list compares and hashes.
 */
package com.cyteto.apiresponse.intercity

data class ResponseBookingInformation(
    val label: String?,
    val value: String?
) {
    override fun toString(): String = "ResponseBookingInformation(label=" + label + ", value=" + value + ")"
    override fun hashCode(): Int {
        // For label "a" and a null value: 97 * 31 + 0 = 3007.
        var result = label?.hashCode() ?: 0
        result = (result * 31) + (value?.hashCode() ?: 0)
        return result
    }
    override fun equals(other: Any?): Boolean {
        val thisOther = other as? ResponseBookingInformation ?: return false
        if (this === thisOther) return true
        if (label != thisOther.label) return false
        if (value != thisOther.value) return false
        return true
    }
}
