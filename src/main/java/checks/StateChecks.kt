package checks

/** Hilt's Preconditions.checkState, under the names the fragment bases call. */
object StateChecks {
    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        check(condition) { message }
    }
}
