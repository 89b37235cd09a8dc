/*
 * Each segment describes a slice of a byte array. pushSegment places a slice on top, pop uncovers
 * the one below, and byteAt and currentLength always use the top slice. Slots stay in the list
 * after pop and are reused by later pushes.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.ObjectList;
import com.belvovio.parser.internal.exceptions2.OutOfRangeException;

/**
 * A stack of byte segments; reads address the segment on top.
 */
class SegmentedBytes {
    private static class Segment {
        public byte[] data;
        public int offset;
        public int length;
    }

    private ObjectList segments = new ObjectList();
    /**
     * -1 means nothing has been pushed yet; byteAt and currentLength need at least one push first.
     */
    private int segmentIndex = -1;
    /**
     * Highest slot ever allocated; slots above segmentIndex are spare.
     */
    private int lastIndex = -1;

    public SegmentedBytes() {
    }

    public SegmentedBytes(byte[] data) {
        this.push(data);
    }

    public SegmentedBytes(byte[] data, int offset, int length) {
        this.pushSegment(data, offset, length);
    }

    public final void push(byte[] data) {
        this.pushSegment(data, 0, data.length);
    }

    public final void pushSegment(byte[] data, int offset, int length) {
        // reuse a previously allocated segment slot when one is free
        if (this.segmentIndex < this.lastIndex) {
            segmentIndex++;
        } else {
            segmentIndex++;
            lastIndex++;
            segments.addItem(new Segment());
        }

        Segment segment = this.current();
        segment.data = data;
        segment.offset = offset;
        segment.length = length;
    }

    public final void pop() {
        // The bottom segment is never popped, so once something is pushed there is always a
        // segment to read.
        if (this.segmentIndex > 0) {
            segmentIndex--;
        }

    }

    private Segment current() {
        return ((Segment) segments.get_Item(this.segmentIndex));
    }

    public final long currentLength() {
        return (long) (((Segment) segments.get_Item(this.segmentIndex)).length);
    }

    public final byte byteAt(int index) {
        // The index is relative to the slice's offset, and only the upper bound is checked here.
        if (index >= this.current().length) {
            throw new OutOfRangeException();
        }
        return this.current().data[this.current().offset + index];
    }
}
