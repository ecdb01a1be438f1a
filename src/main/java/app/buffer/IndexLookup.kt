/*
 * Binary-searches u over indices 0 until t.size for position + 1. It returns the matching index
 * or, if absent, the insertion point. u must be sorted ascending over that range.
 */
package app.buffer

import q9.y_2

fun y_2.segmentIndex(position: Int): Int {
    val index = position + 1
    var low = 0
    var high = t.size - 1
    val directory = u

    while (low <= high) {
        val mid = (low + high).ushr(1)
        val midVal = directory[mid]

        when {
            midVal < index -> low = mid + 1
            midVal > index -> high = mid - 1
            else -> return mid
        }
    }
    // Not found: the insertion point.
    return low
}
