/*
 * A per-run handle: index is this run's position among count runs, and lock is shared by all slots
 * of one call.
 */
package com.belvovio.parser.internal.licensing.internal.parallel;

public class Slot {
    public final Object lock;
    public int index;
    public int count;

    public Slot(Object lock, int index, int count) {
        this.lock = lock;
        this.index = index;
        this.count = count;
    }
}
