/*
 * Pairs an array of DoublePoint entries with an int array of indices. The two arrays are set
 * separately, and their lengths are not checked against each other.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;

public class CdrIndexedList extends Sized {
    private DoublePoint[] entries;
    private int[] indices;

    public final DoublePoint[] getEntries() {
        return entries;
    }

    public final void setEntries(DoublePoint[] value) {
        entries = value;
    }

    public final int[] getIndices() {
        return indices;
    }

    public final void setIndices(int[] value) {
        indices = value;
    }
}
