/*
 * Carries payment-details data as thirteen nullable fields: all strings except a list of
 * label/value entries. equals and hashCode read the same fields in the same order, so equal
 * instances always hash alike.
 */
package com.cyteto.apiresponse.intercity

data class QRPaymentDetailsResponse(
    val identifier: String?,
    val product_code: String?,
    val booking_id: String?,
    val booking_information: List<com.cyteto.apiresponse.intercity.ResponseBookingInformation>?,
    val convenience_fee: String?,
    val description: String?,
    val fare: String?,
    val gateway_expired_at: String?,
    val information: String?,
    val partner_code: String?,
    val payable: String?,
    val user_expired_at: String?,
    val user_type: String?
) {
    /**
     * Plain concatenation prints null fields as the word null and shows the list through each
     * entry's own toString.
     */
    override fun toString(): String = "QRPaymentDetailsResponse(identifier=" + identifier + ", product_code=" + product_code + ", booking_id=" + booking_id + ", booking_information=" + booking_information + ", convenience_fee=" + convenience_fee + ", description=" + description + ", fare=" + fare + ", gateway_expired_at=" + gateway_expired_at + ", information=" + information + ", partner_code=" + partner_code + ", payable=" + payable + ", user_expired_at=" + user_expired_at + ", user_type=" + user_type + ")"
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0. Int
        // overflow wraps, so the result may be negative. All fields null gives 0.
        var result = identifier?.hashCode() ?: 0
        result = (result * 31) + (product_code?.hashCode() ?: 0)
        result = (result * 31) + (booking_id?.hashCode() ?: 0)
        // The list hash depends on each entry and its position, so reordering booking entries
        // changes the result.
        result = (result * 31) + (booking_information?.hashCode() ?: 0)
        result = (result * 31) + (convenience_fee?.hashCode() ?: 0)
        result = (result * 31) + (description?.hashCode() ?: 0)
        result = (result * 31) + (fare?.hashCode() ?: 0)
        result = (result * 31) + (gateway_expired_at?.hashCode() ?: 0)
        result = (result * 31) + (information?.hashCode() ?: 0)
        result = (result * 31) + (partner_code?.hashCode() ?: 0)
        result = (result * 31) + (payable?.hashCode() ?: 0)
        result = (result * 31) + (user_expired_at?.hashCode() ?: 0)
        result = (result * 31) + (user_type?.hashCode() ?: 0)
        return result
    }
    override fun equals(other: Any?): Boolean {
        // The cast comes before the identity check, so null and other types return false at once.
        // Fields then compare with ==, where two nulls are equal.
        val thisOther = other as? QRPaymentDetailsResponse ?: return false
        if (this === thisOther) return true
        if (identifier != thisOther.identifier) return false
        if (product_code != thisOther.product_code) return false
        if (booking_id != thisOther.booking_id) return false
        // Lists match only with equal entries in the same order.
        if (booking_information != thisOther.booking_information) return false
        if (convenience_fee != thisOther.convenience_fee) return false
        if (description != thisOther.description) return false
        if (fare != thisOther.fare) return false
        if (gateway_expired_at != thisOther.gateway_expired_at) return false
        if (information != thisOther.information) return false
        if (partner_code != thisOther.partner_code) return false
        if (payable != thisOther.payable) return false
        if (user_expired_at != thisOther.user_expired_at) return false
        if (user_type != thisOther.user_type) return false
        return true
    }
}
