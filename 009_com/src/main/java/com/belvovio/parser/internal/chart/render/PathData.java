package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.exceptions.ArgumentException;
import com.belvovio.parser.internal.chart.core.render.ms.System.SingleParser;

/**
 * Represents a path that consists of lines and curves.
 */
public final class PathData implements IPath {
    /**
     * Fill mode 1 and closed are fixed defaults. Nothing here changes them, so every PathData
     * reports these values to GeometryShape.addPaths.
     */
    private byte fillMode = 1;
    private boolean closed = true;
    /**
     * Created lazily on the first append or the first read.
     */
    private com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<PathSegment> segments;

    /**
     * Gets the path segments.
     *
     * @return the path segments.
     */
    @Override
    public final PatternData[] getSegments() {
        if (this.segments == null) {
            this.segments = new com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<PathSegment>();
        }

        return this.segments.toArray(new PathSegment[0]);
    }

    /**
     * Appends a line to the current path segments.
     *
     * @param x The x coordinate of the end point of the line.
     * @param y The y coordinate of the end point of the line.
     */
    public final void lineTo(float x, float y) {
        // Type 2 is a line and type 1 (moveTo) a move. Each carries exactly one x,y pair.
        this.addSegment((byte) 2, new float[]{x, y});
    }

    /**
     * Specifies the starting point for a path.
     *
     * @param x The x coordinate of the point.
     * @param y The y coordinate of the point.
     */
    public final void moveTo(float x, float y) {
        this.addSegment((byte) 1, new float[]{x, y});
    }

    /**
     * Gets fill mode.
     *
     * @return fill mode.
     */
    public final byte getFillMode() {
        return this.fillMode;
    }

    /**
     * Gets the value indicating whether the path is closed.
     *
     * @return the true if path is closed otherwise false.
     */
    public final boolean isClosed() {
        return this.closed;
    }

    /**
     * Only NaN is rejected; infinities pass. Validation runs before anything is stored, so a
     * failing call leaves the path unchanged.
     */
    private void validatePoints(float[] pointsF) {
        for (float x : pointsF) {
            if (SingleParser.isNaN(x))
                throw new ArgumentException("Path data can't be NaN");
        }

    }

    private PathSegment addSegment(byte segmentType, float[] pointFs) {
        this.validatePoints(pointFs);

        if (this.segments == null) {
            this.segments = new com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<PathSegment>();
        }

        PathSegment segment = new PathSegment(segmentType, pointFs);
        this.segments.addItem(segment);

        return segment;
    }
}
