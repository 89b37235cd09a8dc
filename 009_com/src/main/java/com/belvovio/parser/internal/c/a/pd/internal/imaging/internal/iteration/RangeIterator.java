/*
 * Yields the consecutive integers from start through start+length-1 and serves as both the
 * sequence and its own cursor. The cursor moves forward inside hasNext(), and next() only returns
 * the current value, so each value is read with one hasNext() call followed by one next() call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.iteration;

import com.belvovio.parser.internal.shaded.vendor.engine.internal.generics.GenericEnumerable;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.generics.GenericEnumerator;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.collections.Enumerator;

import java.util.Iterator;

public class RangeIterator implements GenericEnumerator<Integer>, GenericEnumerable<Integer> {
    private final int start;
    private final int length;
    private int position;

    public RangeIterator(int start, int length) {
        this.start = start;
        this.length = length;
        reset();
    }

    public final Integer getCurrent(){
        return position;
    }

    // Moves the cursor forward; the value is then read through getCurrent().
    @Override
    public final boolean hasNext() {
        // Example: start 3 and length 2 set position to 2. The next two calls move it to 3 and
        // then 4, and the third call returns false. Length 0 returns false on the first call.
        if (position >= this.start + this.length - 1) {
            return false;
        }
        ++position;
        return true;
    }

    public final void reset() {
        position = start - 1;
    }

    @Override
    public final GenericEnumerator<Integer> getEnumerator() {
        // The iterator is the object itself, so a second loop carries on from where the first one
        // stopped unless reset() is called.
        return this;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Enumerator getNonGenericEnumerator() {
        return getEnumerator();
    }

    @Override
    public Iterator<Integer> iterator() {
        return getEnumerator();
    }

    @Override
    public Integer next() {
        return getCurrent();
    }
}
