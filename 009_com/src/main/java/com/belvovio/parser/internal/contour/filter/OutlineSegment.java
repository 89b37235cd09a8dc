package com.belvovio.parser.internal.contour.filter;

import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Line;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Intersection;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Contour;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.KernelUtils;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Quadrilateral;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.vision.imaging.core.internal.geometry.Geometry;
import com.belvovio.parser.internal.vision.imaging.core.internal.drawing.PointF;
import com.belvovio.parser.internal.vision.imaging.core.internal.raster.RasterImage;

/**
 * A quadrilateral region spanned by two dashes meeting at a junction.
 * The outline is bounded by two walls (left/right contours), a corner
 * vertex, the two neighbour points and the offset point that completes
 * the parallelogram.
 */
public class OutlineSegment {

    //region Fields

    public double offsetA = 1.0;
    /**
     * Both offsets start at 1.0 until they are measured.
     */
    public double offsetB = 1.0;

    public Contour leftPath = null;
    public Contour rightPath = null;

    private Chain junction = null;

    public PointF corner = PointF.ZERO.copy();
    public PointF offsetPoint = PointF.ZERO.copy();
    public PointF firstNeighbor = PointF.ZERO.copy();
    public PointF secondNeighbor = PointF.ZERO.copy();

    /**
     * This is filled by getIndices and is not cleared when the points change.
     */
    public int[] cachedIndices = null;

    //endregion

    //region Construction

    /**
     * Places the offset point opposite the corner, where the lines through
     * each neighbour parallel to the other wall meet; uses the corner when
     * they do not intersect.
     */
    protected final void updateOffsetPoint() {
        // For example, a corner at (0,0) with neighbours at (4,0) and (0,3) gives an offset point
        // of (4,3).
        Line edge = new Line(this.corner, this.firstNeighbor);
        Line diagonal = new Line(this.corner, this.secondNeighbor);
        Intersection helper = Geometry.intersect(
                Geometry.lineThrough(diagonal.direction(), this.firstNeighbor),
                Geometry.lineThrough(edge.direction(), this.secondNeighbor));

        if (null == helper) {
            this.corner.set(this.offsetPoint);
        } else {
            helper.point().set(this.offsetPoint);
        }
    }

    /**
     * The corner and neighbours must be set before updateOffsetPoint, which reads them.
     */
    public OutlineSegment(Chain model) {
        this.junction = model;
        this.leftPath = new Contour(model.leftSegment);
        this.rightPath = new Contour(model.rightSegment);

        this.corner = Geometry.toPointF(model.corner);
        this.firstNeighbor = Geometry.toPointF(model.firstNeighbor);
        this.secondNeighbor = Geometry.toPointF(model.secondNeighbor);

        updateOffsetPoint();
    }

    //endregion

    //region Pixel helpers

    /**
     * Returns the pixel indices covered by this segment's region. Cached
     * unless {@code force} is set.
     */
    public final int[] getIndices(RasterImage bitmap, boolean force) {
        // The cache is not refreshed when the points move, so pass force after changing them.
        if (null != this.cachedIndices && !force) {
            return this.cachedIndices;
        }
        this.cachedIndices = KernelUtils.pixelIndices(bitmap, this.toPointSet());
        return this.cachedIndices;
    }

    /**
     * The vertices go round the parallelogram: first neighbour, offset point, second neighbour,
     * corner.
     */
    public final Quadrilateral toQuadrilateral() {
        return new Quadrilateral(this.firstNeighbor, this.offsetPoint,
                this.secondNeighbor, this.corner);
    }

    public final ChainRegion toPointSet() {
        return new ChainRegion(
                Geometry.toPoint2(this.firstNeighbor),
                Geometry.toPoint2(this.offsetPoint),
                Geometry.toPoint2(this.secondNeighbor),
                Geometry.toPoint2(this.corner));
    }

    //endregion
}
