/*
 * Stores a position and four ints passed to a package-private constructor; only offset can be read
 * back.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

public class LookupRecord {
    private long position;
    private int offset;
    private int length;
    private int flags;
    private int extra;

    LookupRecord(long position, int offset, int length, int flags, int extra) {
        this.position = position;
        this.offset = offset;
        this.length = length;
        this.flags = flags;
        this.extra = extra;
    }

    public final int getOffset() {
        return this.offset;
    }
}
