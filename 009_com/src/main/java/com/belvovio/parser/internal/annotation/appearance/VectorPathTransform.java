/*
 * Rotates or flips each Bezier knot of a vector path block when writePixel is called with a
 * rotate-flip code; writeRgb does nothing. Each of a knot's three points goes through
 * PointRotateFlip and is then shifted by the offset it gives for the extent 16777214 in both
 * directions. The results are written back to the knot.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths.BezierKnotRecord;
import com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.belvovio.parser.internal.psd.layerinfo.VectorPathBlock;
import com.belvovio.parser.internal.imaging.pixels.IPixelWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class VectorPathTransform implements IPixelWriter {

    private final VectorPathBlock path;
    private final int originX;
    private final int originY;

    public VectorPathTransform(VectorPathBlock path, int originX, int originY) {
        this.path = path;
        this.originX = originX;
        this.originY = originY;
    }

    @Override
    public final void writeRgb(int i,int j,int k){

    }

    @Override
    public final void writePixel(int i){
        // Read before any points change, so refresh runs only when the block was not already
        // marked as modified.
        boolean cachedChange = this.path.isModified();
        VectorPathRecord[] pathRecords = this.path.getPaths();

        PointRotateFlip pointRotateFlip = new PointRotateFlip(0.0F, 0.0F);
        Point2 offset = PointRotateFlip.getRotateFlipSize(16777214, 16777214, i);

        for (VectorPathRecord entry :pathRecords) {
            // Other record kinds are left untouched.
            if (TypeHelper.IsInstance(entry, BezierKnotRecord.class)) {
                BezierKnotRecord knotRecord = (BezierKnotRecord) entry;
                Point2[] points = knotRecord.getPoints();
                // A new array replaces the old one through setPoints instead of the points being
                // edited in place.
                Point2[] pointsCopy = new Point2[3];

                // Points are stored as (y, x) pairs, so coordinates are swapped around the rotation
                for (int j = 0; j < 3; ++j) {
                    pointRotateFlip.setSourcePoint( Point2.toPointF(new Point2(points[j].getY(), points[j].getX())));
                    pointRotateFlip.setRotation(i);
                    Point2 pointCopy = Point2.fromPointF(pointRotateFlip.getTargetPoint());
                    // The offset is added after rotation, with y and x swapped back into the
                    // stored order.
                    pointsCopy[j] = new Point2(pointCopy.getY() + offset.getY(), pointCopy.getX() + offset.getX());
                }
                knotRecord.setPoints(pointsCopy);
            }
        }

        if (!cachedChange) {
            this.path.refresh();
        }
    }
}
