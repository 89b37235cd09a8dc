/*
 * Stateless geometry helpers. They compute bounding boxes for integer and float point arrays and
 * for polygon lists, union float rectangles, round sizes up to a multiple of four, and give point
 * distances and degree/radian conversions. The point-array and rectangle-array methods throw
 * ArgumentNullException2 on null. An empty point array gives an empty rectangle, and a null or
 * empty polygon list also gives an empty rectangle.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.external.libs.imaging.PointF;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.external.libs.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.external.libs.imaging.system.collections.Generic.ItemList;

/// Geometry helper methods.
public final class GeometryUtil {
    /**
     * Gets a bounding rectangle for specified points collection.
     *
     * @param points The points collection.
     * @return The bounding rectangle.
     */
    public static Rectangle2 getPointsBounds(Point2[] points) {
        if (points != null) {
            if (points.length == 0) {
                return Rectangle2.createEmpty();
            }

            // Starting from the extreme int values lets the first point set all four bounds. For
            // example, points (3,7) and (1,9) give minX 1, minY 7, maxX 3 and maxY 9, which become
            // fromLTRB(1,7,3,9).
            int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
            int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
            for (Point2 point : points) {
                if (point.getX() < minX) {
                    minX = point.getX();
                }
                if (point.getX() > maxX) {
                    maxX = point.getX();
                }
                if (point.getY() > maxY) {
                    maxY = point.getY();
                }
                if (point.getY() < minY) {
                    minY = point.getY();
                }
            }

            return Rectangle2.fromLTRB(minX, minY, maxX, maxY);
        } else {
            throw new ArgumentNullException2("points");
        }
    }

    /**
     * Rounds the value up to a multiple of four.
     *
     * @param size The value to align.
     * @return The aligned value.
     */
    public static long alignToFourBytes(long size) {
        long value = size;
        long step = 4L;
        // For size 10 the remainder is 2 and the difference is 2, giving 12. For size 8 the
        // remainder is 0, so the difference equals the step and 8 is returned unchanged.
        long remainder = (size % step);
        long difference = (step - remainder);
        if (difference != step) {
            value = (value + difference);
        }

        return value;
    }

    /**
     * Gets a bounding rectangle for specified polygons rectangles.
     *
     * @param polygons The polygons rectangles.
     * @return The bounding rectangle.
     */
    public static Rectangle2 getPolygonsBounds(ItemList<Point2[]> polygons) {
        if (polygons == null || polygons.isEmpty())
            return Rectangle2.createEmpty();
        else {
            // Min and max start from the first point of the first polygon, so that polygon must
            // hold at least one point. One-element arrays are used because the anonymous callback
            // cannot assign captured local variables but can change array contents.
            int[] minX = new int[]{polygons.get_Item(0)[0].getX()}, minY = new int[]{polygons.get_Item(0)[0].getY()};
            int[] maxX = new int[]{minX[0]}, maxY = new int[]{minY[0]};
            polygons.forEach(new Callback<Point2[]>() {
                public void accumulate(Point2[] poly) {
                    for (Point2 e : poly) {
                        e = e.copy();
                        // Using else-if here is sound: min never exceeds max, so a value below the
                        // current minimum cannot also be above the current maximum. The same holds
                        // for y.
                        if (minX[0] > e.getX()) {
                            minX[0] = e.getX();
                        } else if (maxX[0] < e.getX()) {
                            maxX[0] = e.getX();
                        }

                        if (minY[0] > e.getY()) {
                            minY[0] = e.getY();
                        } else if (maxY[0] < e.getY()) {
                            maxY[0] = e.getY();
                        }
                    }
                }

                @Override
                public void invoke(Object item) {
                    // forEach hands each item over as Object, so it is cast back to a point array
                    // before accumulating.
                    accumulate((Point2[]) item);
                }
            });

            // Unlike getPointsBounds, this builds the rectangle from origin and size. For example,
            // x from 2 to 10 gives x 2 and width 8.
            return new Rectangle2(minX[0], minY[0], maxX[0] - minX[0], maxY[0] - minY[0]);
        }
    }

    public static RectangleF getFloatPointsBounds(PointF[] points) {
        if (points != null) {
            if (points.length == 0) {
                return RectangleF.getEmpty();
            }

            // The maxima start at -Float.MAX_VALUE, not Float.MIN_VALUE, because Float.MIN_VALUE
            // is the smallest positive float. Starting there would keep all-negative coordinates
            // from ever becoming the maximum.
            float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
            float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (PointF point : points) {
                if (point.getX() < minX) {
                    minX = point.getX();
                }
                if (point.getX() > maxX) {
                    maxX = point.getX();
                }
                if (point.getY() > maxY) {
                    maxY = point.getY();
                }
                if (point.getY() < minY) {
                    minY = point.getY();
                }
            }

            return RectangleF.fromLTRB(minX, minY, maxX, maxY);
        } else {
            throw new ArgumentNullException2("points");
        }
    }

    public static RectangleF unionRectangles(RectangleF[] rectangles) {
        if (rectangles == null) {
            throw new ArgumentNullException2("rectangles");
        } else {
            RectangleF resultRectangle = RectangleF.getEmpty();
            for (RectangleF currentRectangle : rectangles) {
                // Empty rectangles add nothing. If every entry is empty, or the array has none,
                // the empty starting rectangle is returned.
                if (currentRectangle.isEmpty()) {
                    continue;
                }
                if (resultRectangle.isEmpty()) {
                    // The first non-empty rectangle is copied in directly. Each later one is
                    // unioned with the running result and copied back into that same object.
                    currentRectangle.copyTo(resultRectangle);
                } else {
                    RectangleF.union(currentRectangle, resultRectangle).copyTo(resultRectangle);
                }
            }
            return resultRectangle;
        }
    }

    public static double distance(PointF p1, PointF p2) {
        // Euclidean distance. For example, (0,0) and (3,4) give the square root of 9 + 16, which
        // is 5.
        return MathHelper.sqrt(MathHelper.pow(p1.getX() - p2.getX(), 2.0) + MathHelper.pow(p1.getY() - p2.getY(), 2.0));
    }

    public static double toRadians(double angle) {
        // For example, 180 degrees gives π radians.
        return (Math.PI / 180) * angle;
    }

    public static double toDegrees(double angle) {
        // For example, π radians gives 180 degrees.
        return (180 / Math.PI) * angle;
    }
}
