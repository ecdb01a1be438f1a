/*
 * Iterates unsigned 64-bit values by a signed step until the value equals the given last element,
 * which is returned once before iteration ends.
 */
package app.range

import kotlin.ULong

// The progression always starts at ULong.MAX_VALUE and runs towards the given last element.
public class ULongProgressionIterator(last: ULong, step: Long) : Iterator<ULong> {

    val finalElement: ULong = last

    val step: Long = step
    /**
     * With a positive step the progression has elements only when last is ULong.MAX_VALUE itself.
     * With a negative step every last value qualifies, since none exceeds the start.
     */
    var hasNext: Boolean = if (step > 0) ULong.MAX_VALUE <= last else ULong.MAX_VALUE >= last
    var next: ULong = if (hasNext) ULong.MAX_VALUE else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): ULong {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            // The conversion wraps a negative step. For example, -1 becomes ULong.MAX_VALUE, and
            // adding it subtracts one modulo 2^64.
            next += step.toULong()
        }
        return value
    }
}
