/*
 * Per-trace state holding the flattened working path and its decomposed segments.
 */
package com.belvovio.parser.internal.pathtrace;

import com.belvovio.parser.internal.chart.render.core.internal.drawing.GraphicsPath;
import com.belvovio.parser.internal.chart.render.core.internal.geometry.LineSegment;
import com.belvovio.parser.internal.drawing.pen.PointF;

import java.util.List;

class PathContext extends PaletteChunk {
    public GraphicsPath workingPath;

    public List<GraphicsPath> segments;
    /**
     * Lines and flags share indexes with segments.
     */
    public List<List<LineSegment>> segmentLines;
    public List<Boolean> segmentFlags;

    /**
     * Set from the segment flag of the lowest crossing of x = 0.
     */
    public boolean reversed = false;

    public float stepSize;

    public PointF hitPoint = null;

}
