/*
 * Two segments of the same length, count items each, that copySegments copies between while
 * holding both segments' locks.
 */
package com.belvovio.parser.internal.c.a.i.t.segments;

public final class SegmentPair {
    public final Segment first;
    public final Segment second;
    public final long count;

    public SegmentPair(Segment first, Segment second, long count) {
        this.first = first;
        this.second = second;
        this.count = count;
    }
}
