/*
 * Iterates unsigned values by a signed step until the value equals the given last element, which
 * is returned once before iteration ends.
 */
package app.range

import kotlin.UInt

// The progression always starts at UInt.MAX_VALUE and runs towards the given last element.
public class UIntProgressionIterator(last: UInt, step: Int) : Iterator<UInt> {

    val finalElement: UInt = last

    val step: Int = step
    /**
     * With a positive step the progression has elements only when last is MAX_VALUE itself. With a
     * negative step it needs last at or below the start, which every UInt satisfies.
     */
    var hasNext: Boolean = if (step > 0) UInt.MAX_VALUE <= last else UInt.MAX_VALUE >= last
    var next: UInt = if (hasNext) UInt.MAX_VALUE else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): UInt {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            // A negative step wraps when converted. For example, -1 becomes 4294967295u, so
            // MAX_VALUE plus that gives MAX_VALUE - 1.
            next += step.toUInt()
        }
        return value
    }
}
