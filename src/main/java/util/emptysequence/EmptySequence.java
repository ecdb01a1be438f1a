/*
 * A single shared sequence with no elements: iterating yields Kotlin's empty iterator, and drop or
 * take return this same instance.
 */
package util.emptysequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, DropTakeSequence {

    public static final EmptySequence INSTANCE;

    static {
        EmptySequence emptySequence = new EmptySequence();
        INSTANCE = emptySequence;
    }

    /**
     * The count is not checked or used, since dropping from an empty sequence leaves it empty.
     */
    @Override
    public final Sequence drop(int count) {
        return INSTANCE;
    }

    @Override
    public final Sequence take(int count) {
        // Taking any number of elements from an empty sequence is still empty, so the shared
        // instance is returned.
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
