package ma

/** A bus ticket call's state as the screens observe it: loading, its answer, or the server's error (code -1: no connection). */
sealed class DbtResult<out T> {
    object Loading : DbtResult<Nothing>()
    data class Success<T>(val data: T) : DbtResult<T>()
    data class Error(val code: Int, val message: String) : DbtResult<Nothing>()
}
