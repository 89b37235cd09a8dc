/*
 * Converts a spec's list of path operations into two composite paths, one of closed figures and
 * one of open polylines. build walks the points once, starting a figure at each operation 0,
 * buffering pending points, and emitting a line at operation 1 or a cubic Bézier at operation 2.
 * Whether a figure lands in the closed or the open list depends on the closed flag of its starting
 * point. The first and last line segments can be pulled back by the start and end offsets. Read
 * the getters after build; each stays null when no figure of its kind occurs.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.readers.PointConverter;
import com.belvovio.parser.internal.core.drawing.imaging.engine.Exceptions.BaseException;
import com.belvovio.parser.internal.core.drawing.imaging.ff.cmx.objectmodel.specs.PixelSizeChunk;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.PointData;
import com.belvovio.parser.internal.io.Vector;
import com.belvovio.parser.internal.core.drawing.imaging.runtime.collections.Generic.ItemList;

public class PathConverter {

    private final PixelSizeChunk source;
    /**
     * Distance to move the first point toward the second; only used when positive.
     */
    private final float startOffset;
    /**
     * Distance to move the last point toward the one before it; only used when positive.
     */
    private final float endOffset;
    private CompositePath closedFigures;
    private CompositePath polylines;

    public PathConverter(PixelSizeChunk source, float startOffset, float endOffset) {
        this.source = source;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    //<editor-fold desc="Properties">
    public final CompositePath getClosedFigures() {
        return this.closedFigures;
    }

    public final CompositePath getPolylines() {
        return this.polylines;
    }
    //</editor-fold>

    public final void build() {
        // Resetting both results lets a second build rebuild from scratch instead of appending.
        this.closedFigures = null;
        this.polylines = null;
        // type and figure track the open figure; a closing segment sets them back to UNDEFINED and
        // null so that only a new move-to can continue.
        FigureType type = FigureType.UNDEFINED;
        FigurePath figure = null;

        // Buffers the current segment start plus any pending control points: one point before a
        // line, three before a Bézier.
        ItemList<PointData> points = new ItemList<>();

        PointData[] segments = this.source.getPoints();
        int length = segments.length;
        int index = 0;

        for (PointData seg : segments) {
            // operation 0 starts a new figure
            if (seg.getOperation() == 0) {
                if (seg.isClosed()) {
                    type = FigureType.CLOSED_FIGURES;
                    if (this.closedFigures == null) {
                        this.closedFigures = new CompositePath();
                    }
                    figure = new FigurePath();
                    this.closedFigures.addChild(figure);
                } else {
                    type = FigureType.POLYLINES;
                    if (this.polylines == null) {
                        this.polylines = new CompositePath();
                    }
                    figure = new FigurePath();
                    this.polylines.addChild(figure);
                }
            } else if (type == FigureType.UNDEFINED) {
                // Reached by a non-move operation with no open figure, such as a path not starting
                // with operation 0 or any segment after a closing one.
                throw new BaseException("path type is undefined");
            }

            // Unknown operation codes match no case and are ignored, but still advance index.
            switch (seg.getOperation()) {
                case 0: // move to
                    points.clear();
                    points.addItem(seg);
                    break;

                case 1: { // line to
                    PointData[] pts = points.toArray(new PointData[0]);
                    // A line needs exactly its start point in the buffer; a control point left
                    // over from operation 3 makes this throw.
                    if (pts.length != 1) {
                        throw new BaseException("Size of point array must be equal 1 for 'Line To...' operation");
                    }
                    if (figure == null) {
                        throw new BaseException("Figure is undefined");
                    }

                    FloatPoint p1 = PointConverter.toPoint(pts[0]);
                    FloatPoint p2 = PointConverter.toPoint(seg);
                    // index counts positions in the whole point array, so the start offset only
                    // applies when point 1 ends a line from point 0, and the end offset only when
                    // the last point ends a line; Bézier ends are never shortened.
                    if (index == 1 && this.startOffset > 0.0f) {
                        p1 = pointAlongLine(p1, p2, this.startOffset);
                    }
                    if (index == length - 1 && this.endOffset > 0.0f) {
                        p2 = pointAlongLine(p2, p1, this.endOffset);
                    }
                    figure.addPoints(new FloatPoint[]{p1, p2});
                    points.clear();
                    // A closing segment marks the figure closed and ends it; otherwise its end
                    // point becomes the start of the next segment.
                    if (seg.isClosed()) {
                        figure.setClosed(true);
                        figure = null;
                        type = FigureType.UNDEFINED;
                    } else {
                        points.addItem(seg);
                    }
                }
                break;

                case 2: { // bezier to
                    PointData[] pts = points.toArray(new PointData[0]);
                    // A Bézier needs the start point followed by the two control points buffered
                    // by operation 3.
                    if (pts.length != 3) {
                        throw new BaseException("Size of point array must be equal 3 for 'Bezier To...' operation");
                    }
                    if (figure == null) {
                        throw new BaseException("Figure is undefined");
                    }

                    // Passed in order start, first control, second control, end.
                    figure.addCurves(new FloatPoint[]{
                            PointConverter.toPoint(pts[0]),
                            PointConverter.toPoint(pts[1]),
                            PointConverter.toPoint(pts[2]),
                            PointConverter.toPoint(seg)});
                    points.clear();
                    if (seg.isClosed()) {
                        figure.setClosed(true);
                        figure = null;
                        type = FigureType.UNDEFINED;
                    } else {
                        points.addItem(seg);
                    }
                }
                break;

                case 3: // intermediate bezier point
                    // Control points are only buffered; too many or too few are caught by the size
                    // check of the next line or Bézier.
                    points.addItem(seg);
                    break;
            }

            index++;
        }
    }

    private static FloatPoint pointAlongLine(FloatPoint start, FloatPoint end, float offset) {
        // The offset is taken along the direction from start toward end and added to start.
        Vector v = new Vector(end.getX() - start.getX(), end.getY() - start.getY()).polarPoint(0.0f, offset);
        return new FloatPoint(start.getX() + v.horizontal, start.getY() + v.vertical);
    }

    private enum FigureType {
        /**
         * UNDEFINED means no figure is open.
         */
        UNDEFINED,
        CLOSED_FIGURES,
        POLYLINES,
    }
}
