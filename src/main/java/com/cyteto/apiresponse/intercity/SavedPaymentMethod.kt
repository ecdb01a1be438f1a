/*
 * Two nullable Int ids and two nullable strings, with explicit toString, hashCode and equals that
 * each cover all four fields in declaration order.
 */
package com.cyteto.apiresponse.intercity

data class SavedPaymentMethod(
    val id: Int?,
    val method: String?,
    val user_id: Int?,
    val wallet_no: String?
) {
    override fun toString(): String = "SavedPaymentMethod(id=" + id + ", method=" + method + ", user_id=" + user_id + ", wallet_no=" + wallet_no + ")"
    override fun hashCode(): Int {
        // An Int hashes to its own value, so id 1 with the rest null gives 1*31*31*31 = 29791.
        var result = id?.hashCode() ?: 0
        result = (result * 31) + (method?.hashCode() ?: 0)
        result = (result * 31) + (user_id?.hashCode() ?: 0)
        result = (result * 31) + (wallet_no?.hashCode() ?: 0)
        return result
    }
    override fun equals(other: Any?): Boolean {
        // Nullable Ints compare by value with ==, not by reference.
        val thisOther = other as? SavedPaymentMethod ?: return false
        if (this === thisOther) return true
        if (id != thisOther.id) return false
        if (method != thisOther.method) return false
        if (user_id != thisOther.user_id) return false
        if (wallet_no != thisOther.wallet_no) return false
        return true
    }
}
