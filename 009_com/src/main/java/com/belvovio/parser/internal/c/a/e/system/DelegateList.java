/*
 * Delegate list guarded by the instance lock: every method here synchronizes, and iteration runs
 * over a copy, so the list can change while it is being walked.
 */
package com.belvovio.parser.internal.c.a.e.system;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class DelegateList<T extends DelegateBase>
{

    /**
     * iterator() walks a copy taken when it is called, so adds or removes during a for-each loop
     * don't throw ConcurrentModificationException; other ArrayList methods act on the live list.
     */
    public static final class SnapshotList<T>
        extends ArrayList<T>
    {
        @Override
        public Iterator<T> iterator()
        {
            return new ArrayList<T>(this).iterator();
        }
    }

    public final ArrayList<T> invocationList = new SnapshotList<T>();

    /**
     * Replaces every entry with the single given delegate.
     */
    public final synchronized void assign(final T delegate)
    {
        this.invocationList.clear();
        this.invocationList.add(delegate);
    }

    public final synchronized void add(final T delegate)
    {
        this.invocationList.add(delegate);
    }

    /**
     * With a non-null id, scans from the end and removes the last entry that has the same id. With
     * no id, or when no id matches, removes the first entry equal to delegate, if there is one.
     */
    public final synchronized void remove(final T delegate)
    {
        final String delegateId = delegate.getDelegateId();
        if (delegateId != null) {
            for (int index = this.invocationList.size() - 1; index >= 0; index--) {
                if (delegateId.equals(this.invocationList.get(index)
                    .getDelegateId())) {
                    this.invocationList.remove(index);
                    return;
                }
            }
        }
        this.invocationList.remove(delegate);
    }

    public synchronized boolean isEmpty()
    {
        return this.invocationList.isEmpty();
    }
}
