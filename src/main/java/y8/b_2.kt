/*
 * Static list helpers: B and E build a mutable ArrayList from varargs and return a fresh empty one
 * when none are given, D returns emptyList() for no arguments, C gives a list's last index, and G
 * unconditionally throws on index overflow.
 */
package y8

abstract class b_2 : s2.a() {
    companion object {
        @JvmStatic
        fun <T> B(vararg elements: T): ArrayList<T> =
            if (elements.isEmpty()) ArrayList()
            else ArrayList(a(elements, true))

        /**
         * An empty list gives -1.
         */
        @JvmStatic
        fun C(list: List<*>): Int = list.size - 1

        @JvmStatic
        fun <T> D(vararg elements: T): List<T> =
            if (elements.isNotEmpty()) s1.c_2.d(elements) else emptyList()

        @JvmStatic
        fun <T> E(vararg elements: T): ArrayList<T> =
            if (elements.isEmpty()) ArrayList()
            else ArrayList(a(elements, true))

        // Swaps empty and single-element lists for shared immutable ones; larger lists are returned as is.
        @JvmStatic
        fun <T> F(list: List<T>): List<T> =
            when (list.size) {
                0 -> emptyList()
                1 -> s2.a.n(list[0])
                else -> list
            }

        @JvmStatic
        fun G() {
            throw ArithmeticException("Index overflow has happened.")
        }
    }
}
