/*
 * Wraps a caller's array as a segment. read and getValue return that same object, so copySegments
 * locks the caller's array itself; advance and limit shift the offset and length but keep the
 * object.
 */
package com.belvovio.parser.internal.c.a.i.t.segments;

public final class ValueSegment extends Segment {
    private final Object value;

    public ValueSegment(Object value, long offset, long length) {
        super(offset, length);
        this.value = value;
    }

    @Override
    public <T> T read() {
        return (T) value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Segment advance(long delta) {
        return new ValueSegment(value, offset + delta, length - delta);
    }

    @Override
    public Segment limit(long newLength) {
        return new ValueSegment(value, offset, newLength);
    }
}
