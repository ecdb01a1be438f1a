/*
 * Error variant of ApiResult, equal to another when message and code both match.
 */
package app.base

class ErrorResult<T>(val message: String, val code: Int) : ApiResult<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult<*>) return false

        if (message != other.message) return false

        return code == other.code
    }

    override fun hashCode(): Int {
        // The hash mixes both fields: message hash h and code 404 give h*31+404.
        return message.hashCode() * 31 + code
    }

    override fun toString(): String {
        return "Error(message=$message, code=$code)"
    }
}
