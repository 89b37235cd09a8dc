/*
 * Holds one contour as two stroke lists, a forward list and a reverse list, each of which can take
 * items at its front or back. copy() gives a duplicate of both lists with every item copied.
 */
package com.aspose.slides.internal.imaging.graphics.stroke;

public class SubPath {

    private PathSegmentList segments;
    private PathSegmentList reverseSegments;


    public SubPath() {
        this.segments = new StrokeList();
        this.reverseSegments = new StrokeList();
    }

    public SubPath copy() {
        SubPath result = new SubPath();
        result.segments = segments.copy();
        result.reverseSegments = reverseSegments.copy();
        return result;
    }

    public PathSegmentList getSegments() {
        return segments;
    }

    public PathSegmentList getReverseSegments() {
        return reverseSegments;
    }

    /**
     * addSegment and addReverseSegment both write to the forward list, at its front and back;
     * addHeadSegment and addTailSegment write to the reverse list.
     */
    public void addSegment(StrokeItem item) {
        segments.addFirst(item);
    }

    public void addReverseSegment(StrokeItem item) {
        segments.addLast(item);
    }

    public void addHeadSegment(StrokeItem item) {
        reverseSegments.addFirst(item);
    }

    public void addTailSegment(StrokeItem item) {
        reverseSegments.addLast(item);
    }

}
