/*
 * Returns a new insertion-ordered set of the receiver plus element, leaving the receiver
 * unchanged.
 */
package y8

abstract class k_2 : u2.g_2() {
    companion object {
        @JvmStatic
        fun <T> Set<T>.x(element: T): LinkedHashSet<T> {
            val result = LinkedHashSet<T>(i_2.p(size + 1))
            result.addAll(this)
            result.add(element)
            return result
        }
    }
}
