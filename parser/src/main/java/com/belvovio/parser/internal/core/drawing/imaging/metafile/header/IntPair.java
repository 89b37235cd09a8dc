/*
 * An immutable pair of ints, set once in the constructor and read back through two getters.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.header;

public class IntPair {
    private int first;
    private int second;

    public IntPair(int c, int d) {
        first = c;
        second = d;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
