/*
 * Turns figure geometry into integer point paths and maps font charset codes to text encodings.
 * collectPaths walks a figure's segments in order and sends each through segmentsToPaths, which
 * treats a Polygon's points as a chain of cubic Bezier curves, passes a Polyline's points through
 * and turns a Quad into its four corners. flattenBezier samples each curve with bezierPoint, using
 * distance to pick the sampling step. charsetForCode is separate from the geometry code and only
 * picks an encoding for a one-byte charset code.
 */
package com.belvovio.parser.internal.c.a.i.t.conversion;

import com.belvovio.parser.internal.graphics.Figure;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.Shape2;
import com.belvovio.parser.internal.graphics.shapes.Polygon;
import com.belvovio.parser.internal.graphics.shapes.Polyline;
import com.belvovio.parser.internal.graphics.shapes.Quad;
import com.belvovio.parser.internal.core.engine.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.engine.imaging.tools.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.imaging.tools.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.engine.imaging.tools.encoding.CcittReader;
import com.belvovio.parser.internal.core.base.imaging.tools.convert.PointConverter;
import com.belvovio.parser.internal.core.engine.imaging.tools.lang.IntegerHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.encoding.EncodingProvider;

public final class GeometryConverter
{
    // Evaluates a cubic Bezier curve at parameter d.
    private static PointF bezierPoint(double d, PointF pointF, PointF pointF2, PointF pointF3, PointF pointF4) {
        PointF pointF5 = new PointF();
        // Bernstein weights are (1-d)^3, 3(1-d)^2 d, 3(1-d) d^2 and d^3; e.g. at d = 0.5 they are
        // 0.125, 0.375, 0.375, 0.125. At d = 0 the result is the first point and at d = 1 the
        // last. Sums are taken in double and narrowed to float per axis.
        double n = d * d * d;
        double n2 = d * d;
        double n3 = 1.0 - d;
        double n4 = n3 * n3 * n3;
        double n5 = n3 * n3;
        pointF5.setX((float)(n4 * pointF.getX() + 3.0 * n5 * d * pointF2.getX() + 3.0 * n3 * n2 * pointF3.getX() + n * pointF4.getX()));
        pointF5.setY((float)(n4 * pointF.getY() + 3.0 * n5 * d * pointF2.getY() + 3.0 * n3 * n2 * pointF3.getY() + n * pointF4.getY()));
        return pointF5;
    }
    
    /**
     * Expects one start point plus three points per curve. E.g. 7 points give 2 curves, but 6
     * points throw because 5 % 3 != 0. An empty array throws too, since -1 % 3 is -1. A single
     * point passes, runs no curves and returns an empty array.
     */
    public static PointF[] flattenBezier(final PointF[] array) {
        if ((array.length - 1) % 3 != 0) {
            throw new ArgumentException(StringHelper.concat(new String[] { "The number of points is not correct, count= ", IntegerHelper.format(array.length), " The count MUST be one more than three times the number of curves to be drawn, because each Bezier curve requires two control points and an endpoint, and the initial curve requires an additional starting point." }));
        }
        final int n = (array.length - 1) / 3;
        final ItemList typedItemList = new ItemList();
        final PointF copy = array[0].copy();
        // Index into the input that moves forward three points per curve, starting just after the
        // shared start point.
        int n3 = 1;
        for (int i = 0; i < n; ++i) {
            final PointF copy2 = array[n3++].copy();
            final PointF copy3 = array[n3++].copy();
            final PointF copy4 = array[n3++].copy();
            // Short curves are sampled with a coarser step.
            double n4;
            // Length is measured along the control polygon: start to first control, to second
            // control, to end. E.g. legs of 30, 30 and 30 total 90, which selects the 0.1 step.
            if (distance(copy, copy2) + distance(copy2, copy3) + distance(copy3, copy4) < 100.0) {
                n4 = 0.1;
            }
            else {
                n4 = 0.01;
            }
            // The bound of 1 plus one step lets the sample at or near t = 1 be taken even though
            // adding the step again and again drifts from exact decimals.
            for (double n5 = 0.0; n5 < 1.0 + n4; n5 += n4) {
                typedItemList.addItem(bezierPoint(n5, copy, copy2, copy3, copy4));
            }
            // The curve's end point becomes the start point of the next curve, chaining the curves
            // end to end.
            copy4.copyTo(copy);
        }
        return (PointF[]) typedItemList.toArray(new PointF[0]);
    }
    
    /**
     * Paths from all segments are concatenated in segment order into one flat array, so the
     * boundaries between segments are not kept.
     */
    public static Point2[] collectPaths(final Figure figure) {
        final ItemList typedItemList = new ItemList();
        final Shape2[] segments = figure.getSegments();
        for (int n = 0; n < segments.length; ++n) {
            typedItemList.addRange(segmentsToPaths(segments[n]));
        }
        return (Point2[]) typedItemList.toArray(new Point2[0]);
    }
    
    /**
     * Types are tested in the order Polygon, Polyline, Quad and the first match wins. A Polygon
     * whose point count breaks flattenBezier's rule propagates that exception.
     */
    private static Point2[] segmentsToPaths(final Shape2 shape2) {
        final Polygon polygon = TypeHelper.tryCast(shape2, Polygon.class);
        if (polygon != null) {
            return PointConverter.toPoints(flattenBezier(polygon.getPoints()));
        }
        final Polyline polyline = TypeHelper.tryCast(shape2, Polyline.class);
        if (polyline != null) {
            return PointConverter.toPoints(polyline.getPoints());
        }
        final Quad quad = TypeHelper.tryCast(shape2, Quad.class);
        if (quad != null) {
            // Corners are listed top-left, top-right, bottom-right, bottom-left, so consecutive
            // points trace the outline.
            return PointConverter.toPoints(new PointF[] { quad.getTopLeft(), quad.getTopRight(), quad.getBottomRight(), quad.getBottomLeft() });
        }
        return new Point2[0];
    }
    
    /**
     * Euclidean distance; e.g. from (0,0) to (3,4) it is 5.
     */
    private static double distance(final PointF pointF, final PointF pointF2) {
        final double n = pointF2.getX() - pointF.getX();
        final double n2 = pointF2.getY() - pointF.getY();
        return MathHelper.sqrt(n * n + n2 * n2);
    }
    
    // Maps a font charset byte to its encoding.
    public static EncodingProvider charsetForCode(final byte b) {
        // Cases match the signed byte value, so codes above 127 appear as negatives (code 128 is
        // case -128). Codes 1 and -18 both give code page 1250. Any unlisted code throws
        // ArgumentOutOfRangeException; where the default clause sits among the cases does not
        // change matching.
        switch (b) {
            case 1: {
                return CcittReader.fromCodePage(1250);
            }
            default: {
                throw new ArgumentOutOfRangeException("charset", Byte.valueOf(b), null);
            }
            case 0: {
                return CcittReader.fromCodePage(1252);
            }
            case 77: {
                return CcittReader.fromName("macintosh");
            }
            case -128: {
                return CcittReader.fromCodePage(932);
            }
            case -127: {
                return CcittReader.fromCodePage(949);
            }
            case -126: {
                return CcittReader.fromCodePage(1361);
            }
            case -120: {
                return CcittReader.fromCodePage(950);
            }
            case -122: {
                return CcittReader.fromCodePage(936);
            }
            case -52: {
                return CcittReader.fromCodePage(1251);
            }
            case -34: {
                return CcittReader.fromCodePage(874);
            }
            case -18: {
                return CcittReader.fromCodePage(1250);
            }
            case -94: {
                return CcittReader.fromCodePage(1254);
            }
            case -95: {
                return CcittReader.fromCodePage(1253);
            }
            case -79: {
                return CcittReader.fromCodePage(1255);
            }
            case -78: {
                return CcittReader.fromCodePage(1256);
            }
            case -70: {
                return CcittReader.fromCodePage(1257);
            }
            case -1: {
                return CcittReader.fromCodePage(437);
            }
            case 2: {
                return CcittReader.fromName("iso-8859-1");
            }
            case -93: {
                return CcittReader.fromCodePage(1258);
            }
        }
    }
}
