/*
 * Flattens a region into rectangles and turns them into metafile shapes. The result is either an
 * EMF object listing integer rectangles with their count and overall bounds, a WMF record with one
 * entry per rectangle, or just the float bounding box. Bounds come from joining each later
 * rectangle into the first with Rectangle3.union. When nothing flattens out, a fixed rectangle is
 * used that starts at minus Float.MAX_VALUE and has Float.MAX_VALUE extents.
 */
package com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.vendor.graphics.imaging.fileformats.emf.emf.objects.EmfPathData;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBoundsRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolyPolygon;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.math.AbsMath;
import com.belvovio.parser.internal.c.a.i.t.transform.MatrixUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.vendor.graphics.imaging.vectors.VectorPaths;

public final class PathConverter
{
    /**
     * getPathBounds returns this as-is for empty paths, so every such call gets this same
     * instance.
     */
    private static final RectangleF emptyBounds = new RectangleF(-3.4028235E+38f, -3.4028235E+38f, Float.MAX_VALUE, Float.MAX_VALUE);

    /**
     * Copied into the bounds in toPolyPolygon when a path yields no rectangles, so the shared
     * constant itself is never written to.
     */
    private static final Rectangle3 emptyVector = new Rectangle3(-3.4028235E+38f, -3.4028235E+38f, Float.MAX_VALUE, Float.MAX_VALUE);

    public static EmfPathObject2 toPolyPolygon(Region path) {
        // Flattening here uses the identity matrix, while the other two methods pass a BlackColor.
        Rectangle3[] vector = VectorPaths.fromPath(path).flatten(MatrixUtils.getIdentity());
        int length;
        Rectangle2[] rects;
        Rectangle3 bounds = new Rectangle3();
        // A null or empty result gives a count of 0, an empty rectangle array and the fixed empty
        // bounds.
        if (vector == null || vector.length == 0) {
            length = 0;
            emptyVector.copyTo(bounds);
            rects = new Rectangle2[0];
        }
        else {
            length = vector.length;
            if (vector.length == 1) {
                // A single rectangle is its own bounds; this branch gives the same result the loop
                // below would give with nothing to join.
                vector[0].copyTo(bounds);
                rects = new Rectangle2[] {
                        new Rectangle2(TypeHelper.toInt(vector[0].getX()),
                                TypeHelper.toInt(vector[0].getY()),
                                TypeHelper.toInt(vector[0].getWidth()),
                                TypeHelper.toInt(vector[0].getHeight()))
                };
            }
            else {
                // Bounds start as a copy of the first rectangle, so union results written back do
                // not alter vector[0].
                vector[0].copyTo(bounds);
                rects = new Rectangle2[length];
                rects[0] = new Rectangle2(TypeHelper.toInt(vector[0].getX()),
                        TypeHelper.toInt(vector[0].getY()),
                        TypeHelper.toInt(vector[0].getWidth()),
                        TypeHelper.toInt(vector[0].getHeight()));
                // Each later rectangle widens the bounds and is converted to integers at the same
                // index, so rects keeps the flattening order.
                for (int i = 1; i < vector.length; i++) {
                    (Rectangle3.union(bounds, vector[i])).copyTo(bounds);
                    rects[i] = new Rectangle2(TypeHelper.toInt(vector[i].getX()),
                            TypeHelper.toInt(vector[i].getY()),
                            TypeHelper.toInt(vector[i].getWidth()),
                            TypeHelper.toInt(vector[i].getHeight()));
                }
            }
        }

        EmfPathObject2 polypolygon = new EmfPathObject2();
        polypolygon.setRectangles(rects);
        polypolygon.setPathData(new EmfPathData());
        // The count is the number of rectangles, which equals rects.length in every branch.
        polypolygon.getPathData().setCount(length);
        polypolygon.getPathData().setBounds(new Rectangle2(TypeHelper.toInt(bounds.getX()), TypeHelper.toInt(bounds.getY()), TypeHelper.toInt(bounds.getWidth()), TypeHelper.toInt(bounds.getHeight())));
        return polypolygon;
    }

    public static WmfBoundsRecord toWmfPolyPolygon(Region path) {
        // The path is flattened here and then again inside getPathBounds.
        Rectangle3[] vector = VectorPaths.fromPath(path).flatten(new BlackColor());
        RectangleF boundingBox = PathConverter.getPathBounds(path);
        WmfBoundsRecord point = new WmfBoundsRecord();
        point.setMatrix(Rectangle2.fromRect(boundingBox));
        point.setTop((short)6);
        // With no rectangles, the record keeps only its bounds and its top value of 6, and its
        // items are never set.
        if (vector.length == 0) {
            return point;
        }

        point.setItems(new WmfPolyPolygon[vector.length]);
        WmfPolyPolygon[] poly = point.getItems();
        // Each rectangle becomes its own entry, holding one point at its rounded location plus its
        // rounded top and left.
        for (int i = 0; i < vector.length; i++) {
            WmfPolyPolygon poly2 = new WmfPolyPolygon();
            poly[i] = poly2;
            poly2.setPoints(new Point2[1]);
            Point2 current = new Point2(AbsMath.round(vector[i].getLocation().getX()), AbsMath.round(vector[i].getLocation().getY()));
            poly[i].getPoints()[0] = current;
            poly2.setTop(AbsMath.round(vector[i].getTop()));
            poly2.setLeft(AbsMath.round(vector[i].getLeft()));
        }

        return point;
    }

    public static RectangleF getPathBounds(Region path) {
        Rectangle3[] vector = VectorPaths.fromPath(path).flatten(new BlackColor());
        // Null and empty results share the fixed empty bounds.
        if (vector == null || vector.length == 0) {
            return emptyBounds;
        }

        if (vector.length == 1) {
            return new RectangleF(vector[0].getX(), vector[0].getY(), vector[0].getWidth(), vector[0].getHeight());
        }

        // Joining starts from a copy, so the flattened rectangles stay unchanged.
        Rectangle3 bounding = vector[0].copy();
        for (int i = 1; i < vector.length; i++) {
            (Rectangle3.union(bounding, vector[i])).copyTo(bounding);
        }

        return new RectangleF(bounding.getX(), bounding.getY(), bounding.getWidth(), bounding.getHeight());
    }
}
