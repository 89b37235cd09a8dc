/*
 * Mutable holder for a value, a count and a position. position starts at Integer.MIN_VALUE rather
 * than 0, while count starts at 0 and value at null.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class BufferState {
    private Object value;
    private int count;
    private int position = Integer.MIN_VALUE;

    BufferState() {
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int value) {
        this.position = value;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int value) {
        this.count = value;
    }
}
