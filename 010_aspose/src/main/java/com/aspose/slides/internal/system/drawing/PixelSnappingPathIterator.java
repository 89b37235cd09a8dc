/*
 * Wraps a PathIterator and moves each segment's end point to the centre of its pixel, at
 * floor(x)+0.5. Control points are shifted by the same offsets so that curves keep their shape.
 * lastX and lastY carry the previous end point's offset from one call to the next, and startX and
 * startY keep the subpath start's offset for a close. currentSegment must therefore be called once
 * per segment, in path order. A second call on the same segment would use that segment's own
 * offset in place of the previous one.
 */
package com.aspose.slides.internal.system.drawing;

import java.awt.geom.PathIterator;

final class PixelSnappingPathIterator implements PathIterator {
    PathIterator inner;
    private static final float HALF = 0.5F;
    private static final float ZERO = 0.0F;
    private float lastX = ZERO;
    private float lastY = ZERO;
    private float startX = ZERO;
    private float startY = ZERO;

    public PixelSnappingPathIterator(PathIterator inner) {
        this.inner = inner;
    }

    // Index of the segment's end point in the coordinate array, or -1 for a close.
    static int segmentPointCount(int i) {
        int count;

        // LINETO and MOVETO hold one point, at index 0. QUADTO's end point follows one control
        // point, and CUBICTO's follows two.
        switch (i) {
            case (int) PathIterator.SEG_LINETO:
            case (int) PathIterator.SEG_MOVETO:
                count = 0;
                break;
            case (int) PathIterator.SEG_QUADTO:
                count = 2;
                break;
            case (int) PathIterator.SEG_CUBICTO:
                count = 4;
                break;
            default:
                count = -1;
                break;
        }
        return count;
    }

    @Override
    public void next() {
        inner.next();
    }

    @Override
    public boolean isDone() {
        return inner.isDone();
    }

    @Override
    public int currentSegment(float coords[]) {
        // Routes through the double overload so that the snapping and the offset tracking happen
        // in one place. The copy back then narrows the values to float.
        double[] dpts = new double[coords.length];
        int t = currentSegment(dpts);
        com.aspose.slides.internal.impl.drawing.support.CodecConstants.copy(dpts, coords);
        return t;
    }

    @Override
    public int currentSegment(double coords[]) {
        int segType = inner.currentSegment(coords);

        int pointCount = segmentPointCount(segType);

        if (pointCount >= 0) {
            float x = (float) coords[pointCount];
            float y = (float) coords[pointCount + 1];

            // now "bump" to a 0.5, 0.5 pixel
            float snappedX = (float) Math.floor(x + ZERO) + HALF;
            float snappedY = (float) Math.floor(y + ZERO) + HALF;

            coords[pointCount] = snappedX;
            coords[pointCount + 1] = snappedY;

            // then compute the offset (difference)
            float dx = snappedX - x;
            float dy = snappedY - y;

            switch (segType) {
                case (int) PathIterator.SEG_MOVETO:
                    // save the offset of the subpath start
                    startX = dx;
                    startY = dy;
                    break;
                case (int) PathIterator.SEG_QUADTO:
                    // The single control point moves by the average of the previous end point's
                    // offset and this end point's offset.
                    coords[0] += (dx + lastX) / 2F;
                    coords[1] += (dy + lastY) / 2F;
                    break;
                case (int) PathIterator.SEG_CUBICTO:
                    // The first control point moves with the previous end point and the second
                    // moves with the new end point, so each follows its neighbouring anchor.
                    coords[0] += (float) lastX;
                    coords[1] += (float) lastY;
                    coords[2] += (float) dx;
                    coords[3] += (float) dy;
                    break;
                default:
                    break;
            }

            // Recorded for the next segment, whose control points need this end point's shift.
            lastX = dx;
            lastY = dy;
        } else {
            // a close returns to the subpath start, so its offset applies again
            lastX = startX;
            lastY = startY;
        }

        return segType;
    }

    @Override
    public int getWindingRule() {
        return inner.getWindingRule();
    }
}
