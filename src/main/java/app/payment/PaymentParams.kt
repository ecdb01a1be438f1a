/*
 * Holds three payment parameters with value equality: two objects are equal when identifier,
 * productCode and paymentMethodId all match, and a null method id matches only null.
 */
package app.payment

class PaymentParams(
    val paymentMethodId: Int?,
    val identifier: String,
    val productCode: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PaymentParams) {
            return false
        }
        return identifier == other.identifier &&
            productCode == other.productCode &&
            paymentMethodId == other.paymentMethodId
    }

    /**
     * Folds the fields with a multiplier of 31, a null method id adding 0, so equal objects get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = result * 31 + productCode.hashCode()
        return result * 31 + (paymentMethodId?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "Params(identifier=$identifier, productCode=$productCode, paymentMethodId=$paymentMethodId)"
}
