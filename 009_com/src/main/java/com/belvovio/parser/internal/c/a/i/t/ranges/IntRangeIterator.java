package com.belvovio.parser.internal.c.a.i.t.ranges;

import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.engine.media.imaging.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.engine.media.imaging.runtime.collections.Generic.IEnumerable;

import java.util.Iterator;

/**
 * Cursor over start, start+1, ..., start+count-1 that is also its own enumerable. It keeps one
 * position, so every enumerator handed out shares it.
 */
public class IntRangeIterator implements IEnumerable<Integer>, GenericEnumerator {
    private final int start;
    private final int count;

    private int current;


    /**
     * Init cursor over a range of numbers
     *
     * @param start Start number. Start iteration from this number
     * @param count Count of elements we are iterating with this cursor
     */
    public IntRangeIterator(int start, int count) {
        this.start = start;
        this.count = count;
        this.reset();
    }

    /**
     * Return current element
     *
     * @return Current element
     */
    public final Integer getCurrent() {
        return current;
    }

    /**
     * Advance to the next element if iteration has not ended.
     *
     * @return true, if elements has next
     */
    @Override
    public final boolean hasNext() {
        // hasNext advances the cursor, and next only reads it. For start=3 and count=2 the values
        // are 3, then 4, then false. With count 0 it returns false at once.
        if (this.current >= this.start + this.count - 1) {
            return false;
        }
        ++this.current;
        return true;
    }

    /**
     * Reset iterator. Normally you should have ability to restart iteration
     */
    public final void reset() {
        // Sets the position one before start so the first hasNext lands on start.
        this.current = this.start - 1;
    }

    /**
     * Provide current iterator (cursor) for the range.
     *
     * @return current iterator (cursor) for the range.
     */
    @Override
    public final GenericEnumerator<Integer> asEnumerator() {
        // Returns this instance, not a fresh cursor, so callers share one position.
        return this;
    }

    /**
     * Does nothing.
     */
    @Override
    public final void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Cursor asEnumerable() {
        return this.asEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.asEnumerator();
    }

    @Override
    public Object next() {
        // Does not advance, so each element needs a hasNext call first.
        return this.getCurrent();
    }
}
