/*
 * Yields keys, values or array elements by index, choosing the source by the kind code set in the
 * constructor. The size bound is captured at construction and lowered only by this iterator's own
 * remove.
 */
package util.collections

import java.util.NoSuchElementException

/**
 * Iterates the keys or values of an IndexedContainer, or the elements of an ArrayContainer.
 */
internal class ContainerIterator : MutableIterator<Any?> {
    private lateinit var container: Any
    // 0 iterates keys, 1 values, 2 array elements
    private var kind = 0
    private var size: Int
    /**
     * Position of the next element to return.
     */
    private var index = 0
    private var canRemove = false

    constructor(size: Int) {
        this.size = size
    }

    constructor(container: ArrayContainer) : this(container.size) {
        kind = 2
        this.container = container
    }

    constructor(container: IndexedContainer, kind: Int) : this(container.size) {
        this.kind = kind
        this.container = container
    }

    override fun hasNext() : Boolean {
        return index < size
    }

    override fun next() : Any? {
        if (!hasNext())
            throw NoSuchElementException()

        val toReturn: Any? = when (kind) {
            0 -> (container as IndexedContainer).keyAt(index)
            1 -> (container as IndexedContainer).valueAt(index)
            else -> (container as ArrayContainer).elements[index]
        }

        index++
        canRemove = true
        return toReturn
    }

    override fun remove() {
        if (!canRemove)
            throw IllegalStateException("Call next() before removing an element.")

        // Step back to the element just returned; after removal the following element occupies
        // that index, so the next call still reads the right one.
        index--
        when (kind) {
            0, 1 -> (container as IndexedContainer).removeAt(index)
            else -> (container as ArrayContainer).removeAt(index)
        }
        // Lowers the bound to match the shorter container.
        size--
        canRemove = false
    }
}
