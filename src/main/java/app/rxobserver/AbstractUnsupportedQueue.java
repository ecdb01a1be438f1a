/*
 * Base for queues that reject offer: every call throws UnsupportedOperationException, while the
 * extended AtomicInteger gives each subclass an integer counter to use.
 */
package app.rxobserver;

import app.rxqueue.SimpleQueue;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractUnsupportedQueue extends AtomicInteger implements SimpleQueue {
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
