// Hilt's Preconditions as R8 named it in the return-trip bid screen's base: e() is checkState.
package s1

import checks.StateChecks

object c_2 {
    @JvmStatic
    fun e(condition: Boolean, message: String) = StateChecks.checkState(condition, message)
}
