/*
 * Walks an indexed container by position, and each next call returns the iterator itself, so key,
 * value and setValue read or write the container at the current index. Remove lowers both the
 * index and the last index, so the element that shifts down is visited next. The entry is only
 * usable between a next call and the following remove.
 */
package util.collections

import java.util.NoSuchElementException

/**
 * Iterates the entries of an IndexedContainer, serving itself as the current entry.
 */
internal class ContainerEntryIterator(private val container: IndexedContainer) : MutableIterator<Any?>, MutableMap.MutableEntry<Any?, Any?> {
    /**
     * False before the first next and after a remove; every entry accessor checks it and throws
     * when it is false.
     */
    private var entryValid = false
    /**
     * Taken once from the size; only removes through this iterator lower it.
     */
    private var lastIndex = container.size - 1
    private var index = -1

    override fun hasNext() : Boolean {
        return index < lastIndex
    }

    override fun next() : Any? {
        if (!hasNext())
            throw NoSuchElementException()

        index++
        entryValid = true
        return this
    }

    override fun remove() {
        if (!entryValid)
            throw IllegalStateException()

        container.removeAt(index)
        // Example: with size 3, removing after the first next leaves index -1 and lastIndex 1, so
        // the next call visits the shifted element at 0.
        index--
        lastIndex--
        entryValid = false
    }

    override val key: Any?
        get() {
            if (!entryValid)
                throw IllegalStateException("This container does not support retaining Map.Entry objects")

            return container.keyAt(index)
        }

    override val value: Any?
        get() {
            if (!entryValid)
                throw IllegalStateException("This container does not support retaining Map.Entry objects")

            return container.valueAt(index)
        }

    override fun setValue(newValue: Any?): Any? {
        if (!entryValid)
            throw IllegalStateException("This container does not support retaining Map.Entry objects")

        return container.setValueAt(index, newValue)
    }

    override fun equals(other: Any?): Boolean {
        if (!entryValid)
            throw IllegalStateException("This container does not support retaining Map.Entry objects")

        if (other !is Map.Entry<*, *>)
            return false

        return other.key == container.keyAt(index) && other.value == container.valueAt(index)
    }

    override fun hashCode(): Int {
        if (!entryValid)
            throw IllegalStateException("This container does not support retaining Map.Entry objects")

        val k = container.keyAt(index)
        val v = container.valueAt(index)
        // Key hash xor value hash, with null as 0, so equal entries hash alike across map types.
        return (if (k == null) 0 else k.hashCode()) xor if (v == null) 0 else v.hashCode()
    }

    override fun toString(): String = "$key=$value"
}
