/*
 * Success variant of ApiResult, equal to another whose data is equal.
 */
package app.base

class SuccessResult<T>(val data: T) : ApiResult<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult<*>) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Null data hashes to 0, which matches two null datas being equal.
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Success(data=$data)"
    }
}
