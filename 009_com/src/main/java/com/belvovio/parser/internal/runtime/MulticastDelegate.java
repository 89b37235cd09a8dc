package com.belvovio.parser.internal.runtime;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents a base multicast delegate.
 */
public abstract class MulticastDelegate<T extends DelegateBase> {
    /**
     * The iterators of this list run over a snapshot, so delegates can be added or removed while
     * the list is being iterated.
     */
    protected final java.util.ArrayList<T> invocationList = new InvocationList<T>();

    /**
     * Sets the delegate.
     *
     * @param delegate the only delegate to keep in the invocation list
     */
    public final synchronized void set(T delegate) {
        // Replaces every earlier delegate with this single one.
        invocationList.clear();
        invocationList.add(delegate);
    }

    /**
     * Combines the delegates.
     *
     * @param delegate the delegate to append to the invocation list
     */
    public final synchronized void combine(T delegate) {
        // Duplicates are kept, and each call adds one more entry.
        invocationList.add(delegate);
    }

    /**
     * Removes the delegate.
     *
     * @param delegate the delegate to remove; the last one with the same delegate id is removed first
     */
    public final synchronized void remove(T delegate) {
        String id = delegate.getDelegateId();
        // When the delegate has an id, the last entry with that id is removed. Otherwise, or when
        // no entry has that id, the first entry that is equal is removed.
        if (id != null) {
            for (int i = invocationList.size() - 1; i >= 0; i--) {
                if (id.equals(invocationList.get(i).getDelegateId())) {
                    invocationList.remove(i);
                    return;
                }
            }
        }

        invocationList.remove(delegate);
    }

    public synchronized boolean isEmpty() {
        return this.invocationList.isEmpty();
    }

    public static final class InvocationList<T> extends java.util.ArrayList<T> {

        /**
         * Returns an iterator over a copy of this list, so the list may be
         * changed while it is being iterated.
         *
         * @return an iterator over a snapshot of the elements
         */
        @Override
        public Iterator<T> iterator() {
            return new ArrayList<>(this).iterator();
        }
    }
}
