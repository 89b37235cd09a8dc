/*
 * Builds a CompositePath of figures from an EMF+ path record, where each point has a header
 * carrying a type and flags. A point of type 0 starts a new figure. Consecutive points of the same
 * type are collected and flushed together as lines (type 1) or curves (type 3). Flag bit 8 on the
 * last point of a figure marks the figure closed.
 */
package com.belvovio.parser.internal.c.a.i.t.converters;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusColorBlend;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusPackedHeader;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.arrays.ArrayConverter;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;

public final class PathConverter {
    /**
     * Returns null when bit 4096 of getPositionCount is set. Otherwise the getColors values become
     * points, matched by index with getPositions cast to headers.
     */
    public static CompositePath convertPath(EmfPlusColorBlend bluePath) {
        if ((bluePath.getPositionCount() & 4096) == 4096) {
            return null;
        }

        return buildPath(ArrayConverter.toPoints(bluePath.getColors()), TypeHelper.cast(bluePath.getPositions(), EmfPlusPackedHeader[].class));
    }

    /**
     * Requires allHeaders to be at least as long as foolPoints, and the first point to have type
     * 0. Otherwise curve is still null at the first flush, and addSegments throws
     * ArgumentNullException.
     */
    public static CompositePath buildPath(FloatPoint[] foolPoints, EmfPlusPackedHeader[] allHeaders) {
        CompositePath path = new CompositePath();
        path.setFillMode(1);

        ItemList<FloatPoint> segmentPoints = new ItemList<FloatPoint>();
        FigurePath curve = null;
        int segmentType = 0;
        int segmentFlags = 0;

        for (int i = 0; i < foolPoints.length; i++) {
            // Example with types 0,1,1,3,3,3 for p0..p5: at p3 the run p0,p1,p2 is flushed as
            // lines, and p2 is re-added so the curve run p2..p5 joins onto it.
            if (segmentType != 0 && segmentType != allHeaders[i].getType()) {
                addSegments(curve, segmentPoints, segmentType);
                segmentPoints.clear();

                if ((allHeaders[i].getType() != 0) && (i > 0)) {
                    segmentPoints.addItem(foolPoints[i - 1].copy());
                }
            }

            // Start new path
            if (allHeaders[i].getType() == 0) {
                // Drops any pending points. The previous figure is kept only if it gained points,
                // and its closed state comes from the flags of the point before this start.
                segmentPoints.clear();
                if ((curve != null) && (curve.getPointCount() > 0)) {
                    curve.setClosed(((segmentFlags & 8) == 8));
                    path.addFigure(curve);
                }

                curve = new FigurePath();
            }

            segmentPoints.addItem(foolPoints[i].copy());
            segmentType = allHeaders[i].getType();
            segmentFlags = allHeaders[i].getFlags();
        }

        // Flushes the last run, which the loop flushes only when a type change follows it.
        if (segmentPoints.size() > 0) {
            addSegments(curve, segmentPoints, segmentType);
        }

        // Closes the final figure from the flags of the very last point.
        if ((curve != null) && (curve.getPointCount() > 0)) {
            curve.setClosed(((segmentFlags & 8) == 8));
            path.addFigure(curve);
        }

        return path;
    }

    /**
     * A type 1 run adds lines only if it has at least two points. A type 3 run is passed whole as
     * curves. Any other type, such as a lone type 0 start point, adds nothing.
     */
    private static void addSegments(FigurePath curve, ItemList<FloatPoint> segmentPoints, int segmentType) {
        if (curve == null) {
            throw new ArgumentNullException("figure");
        }

        switch (segmentType) {
            case 1:
                if (segmentPoints.size() > 1) {
                    curve.addPoints(segmentPoints.toArray(new FloatPoint[0]));
                }

                break;
            case 3:
                curve.addCurves(segmentPoints.toArray(new FloatPoint[0]));
                break;
            default:
                break;
        }
    }
}
