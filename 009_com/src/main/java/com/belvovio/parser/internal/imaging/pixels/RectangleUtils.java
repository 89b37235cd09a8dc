/*
 * Integer rectangle arithmetic on Rectangle2 values. splitIntoGrid tiles an area row by row with
 * pieces no larger than a given tile size, and subtractRegion returns the parts of a rectangle
 * lying outside a region. subtractRegion classifies the overlap by counting how many region
 * corners fall inside the rectangle, then emits up to four strips through RectangleCollector. Both
 * methods return a new ItemList, which is empty when there is nothing to produce.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.api.imaging.errors.ImageException;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.ItemList;

public final class RectangleUtils {
    /**
     * Walks tiles left to right, then downward, and stops once the summed tile areas reach
     * width*height; an empty area yields an empty list. Offsets x and y are relative to the area
     * and shifted by its origin when stored. Example: a 10x5 area at (0,0) with a 4x3 tile gives
     * widths 4, 4, 2 at height 3 in the first row, then the same widths at height 2 in the second
     * row: six tiles covering 50.
     */
    public static ItemList<Rectangle2> splitIntoGrid(Rectangle2 area, Rectangle2 rectangle) {
        final ItemList<Rectangle2> result = new ItemList<Rectangle2>();

        final int width = area.getWidth();
        final int height = area.getHeight();
        int area1 = width * height;

        int x = 0;
        int y = 0;
        int area2 = 0;
        while (area2 < area1) {
            // Tile size is capped by the area size in each dimension before trimming at the edges.
            int newWidth = MathHelper.min(area.getWidth(), rectangle.getWidth());
            int newHeight = MathHelper.min(area.getHeight(), rectangle.getHeight());
            // Trims the tile where it would pass the area's right or bottom edge, so the last
            // column and last row can be narrower or shorter.
            if (x + newWidth > width) {
                newWidth = width - x;
            }
            if (y + newHeight > height) {
                newHeight = height - y;
            }

            result.addItem(new Rectangle2(x + area.getX(), y + area.getY(), newWidth, newHeight));
            area2 += newWidth * newHeight;

            boolean columnChanged = false;

            // When the tile reaches the right edge, x wraps to column 0 and y moves down by this
            // row's height. Otherwise only x advances, so y changes once per row.
            if (x + newWidth >= width) {
                newWidth = width - x;
                x = 0;
                columnChanged = true;
            } else {
                x += newWidth;
            }

            if (columnChanged) {
                if (y + newHeight >= height) {
                    newHeight = height - y;
                }
                y += newHeight;
            }
        }

        return result;
    }

    /**
     * Returns an empty list when either rectangle is empty, when they do not intersect, or when
     * the region covers the whole rectangle. Otherwise the pieces together cover the rectangle
     * minus the region.
     */
    public static ItemList<Rectangle2> subtractRegion(Rectangle2 rectangle, Rectangle2 region) {
        final RectangleCollector result = new RectangleCollector();

        if (rectangle.isEmpty() || region.isEmpty() || !rectangle.intersects(region.copy()) || region.containsRectangle(rectangle.copy())) {
            return result.getRectangles();
        }

        final Point2[] vertex = getCorners(region.copy());
        // Counts the region corners that the rectangle contains; this count selects the overlap
        // shape below.
        int numCandidateCrossovers = 0;
        for (Point2 point : vertex) {
            if (rectangle.containsPoint(point.copy())) {
                numCandidateCrossovers++;
            }
        }

        // the number of region corners inside the rectangle can be 0, 1, 2 or 4
        switch (numCandidateCrossovers) {
            // No region corner lies inside the rectangle, so the region either crosses it as a
            // band or covers some of its corners. The rectangle's corners are tested against a
            // copy of the region whose width and height are each one larger, so points on the
            // region's far edges can also match.
            case 0: {
                Point2[] corners = getCorners(rectangle.copy());
                int numRectanglePointInsideRegion = 0;

                final Rectangle2 tmpRect1 = new Rectangle2(region.getLeft(),
                        region.getTop(),
                        region.getWidth() + 1,
                        region.getHeight() + 1);

                for (Point2 ptTmp : corners) {
                    if (tmpRect1.containsPoint(ptTmp.copy())) {
                        numRectanglePointInsideRegion++;
                    }
                }
                switch (numRectanglePointInsideRegion) {
                    case 0: {
                        // check case if external rectangle contains region vertically or horizontally
                        if (region.getLeft() > rectangle.getLeft()) {
                            // The region's left edge is right of the rectangle's, so the region is
                            // treated as a vertical band. The left and right strips are kept at
                            // full height: rectangle (0,0,10,10) with region (3,-2,4,14) gives
                            // (0,0,3,10) and (7,0,3,10).
                            result.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), region.getLeft() - rectangle.getLeft(), rectangle.getHeight()));
                            result.addRectangle(new Rectangle2(region.getRight(), rectangle.getTop(), rectangle.getRight() - region.getRight(), rectangle.getHeight()));
                        } else {
                            // Otherwise the region is treated as a horizontal band, and the strips
                            // above and below it are kept at full width.
                            result.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), region.getTop() - rectangle.getTop()));
                            result.addRectangle(new Rectangle2(rectangle.getLeft(), region.getBottom(), rectangle.getWidth(), rectangle.getBottom() - region.getBottom()));
                        }
                        break;
                    }
                    // Two rectangle corners are covered, so one side of the rectangle is cut off
                    // and a single strip remains. corners[0] is the top-left corner and corners[1]
                    // the top-right.
                    case 2: {
                        if (tmpRect1.containsPoint(corners[0].copy())) {
                            // upper corners covered, left-bottom and right-bottom points remain
                            if (tmpRect1.containsPoint(corners[1].copy())) {
                                // Example: rectangle (0,0,10,10) with region (-1,-1,12,5) covers
                                // both top corners and keeps (0,4,10,6).
                                result.addRectangle(new Rectangle2(rectangle.getLeft(), region.getBottom(), rectangle.getWidth(), rectangle.getBottom() - region.getBottom()));
                            }
                            // left corners covered, right-upper and right-bottom points remain
                            else {
                                result.addRectangle(new Rectangle2(region.getRight(), rectangle.getTop(), rectangle.getRight() - region.getRight(), rectangle.getHeight()));
                            }
                        }
                        // right corners covered, left-upper and left-bottom points remain
                        else if (tmpRect1.containsPoint(corners[1].copy())) {
                            result.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), region.getLeft() - rectangle.getLeft(), rectangle.getHeight()));
                        } else {
                            // Neither top corner is covered, so the bottom pair is; the strip
                            // above the region is kept.
                            result.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), region.getTop() - rectangle.getTop()));
                        }
                        break;
                    }
                    // Any other count of covered rectangle corners raises ImageException.
                    default: {
                        throw new ImageException("Unexpected number of vertex.");
                    }
                }
                break;
            }

            case 1: {
                // only one corner of the region lies inside the rectangle
                // vertex 0 - left upper
                if (rectangle.containsPoint(vertex[0].copy())) {
                    // The region's top-left corner is inside, so it covers the lower-right part of
                    // the rectangle. The full-width strip above and the strip left of the region
                    // are kept: rectangle (0,0,10,10) with region (6,7,8,8) gives (0,0,10,7) and
                    // (0,7,6,3).
                    result.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), region.getTop() - rectangle.getTop()));
                    result.addRectangle(new Rectangle2(rectangle.getLeft(), region.getTop(), region.getLeft() - rectangle.getLeft(), rectangle.getBottom() - region.getTop()));
                }
                // vertex 1 - right top
                else if (rectangle.containsPoint(vertex[1].copy())) {
                    // The region covers the lower-left part, so the full-width strip above and the
                    // strip right of the region, from its top down, are kept.
                    result.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), region.getTop() - rectangle.getTop()));
                    result.addRectangle(new Rectangle2(region.getRight(), region.getTop(), rectangle.getRight() - region.getRight(), rectangle.getBottom() - region.getTop()));
                }
                // vertex 2 - right bottom
                else if (rectangle.containsPoint(vertex[2].copy())) {
                    // The region covers the upper-left part, so the strip right of it down to its
                    // bottom and the full-width strip below are kept.
                    result.addRectangle(new Rectangle2(region.getRight(), rectangle.getTop(), rectangle.getRight() - region.getRight(), region.getBottom() - rectangle.getTop()));
                    result.addRectangle(new Rectangle2(rectangle.getLeft(), region.getBottom(), rectangle.getWidth(), rectangle.getBottom() - region.getBottom()));
                }
                // vertex 3 - left bottom
                else {
                    // Reached when none of corners 0 to 2 are inside; the region covers the
                    // upper-right part, so the strip left of it and the full-width strip below are
                    // kept.
                    result.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), region.getLeft() - rectangle.getLeft(), region.getBottom() - rectangle.getTop()));
                    result.addRectangle(new Rectangle2(rectangle.getLeft(), region.getBottom(), rectangle.getWidth(), rectangle.getBottom() - region.getBottom()));
                }
                break;
            }

            // Two region corners inside means one side of the region lies within the rectangle
            // while the region runs past the opposite edge. Three strips are produced around it.
            case 2: {
                if (rectangle.containsPoint(vertex[0].copy())) {
                    // upper corners of the region inside
                    if (rectangle.containsPoint(vertex[1].copy())) {
                        // The region runs past the bottom edge. Rectangle (0,0,10,10) with region
                        // (3,6,4,8) gives (0,0,10,6), (0,6,3,4) and (7,6,3,4).
                        result.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), region.getTop() - rectangle.getTop()));
                        result.addRectangle(new Rectangle2(rectangle.getLeft(), region.getTop(), region.getLeft() - rectangle.getLeft(), rectangle.getBottom() - region.getTop()));
                        result.addRectangle(new Rectangle2(region.getRight(), region.getTop(), rectangle.getRight() - region.getRight(), rectangle.getBottom() - region.getTop()));
                    }
                    // left corners of the region inside
                    else {
                        // vertex[0] is inside but vertex[1] is not, which is taken as the left
                        // pair. The region runs past the right edge, so the strips above, left of
                        // it at region height, and below are kept.
                        result.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), region.getTop() - rectangle.getTop()));
                        result.addRectangle(new Rectangle2(rectangle.getLeft(), region.getTop(), region.getLeft() - rectangle.getLeft(), region.getHeight()));
                        result.addRectangle(new Rectangle2(rectangle.getLeft(), region.getBottom(), rectangle.getWidth(), rectangle.getBottom() - region.getBottom()));
                    }
                }
                // right corners of the region inside
                else if (rectangle.containsPoint(vertex[1].copy())) {
                    // The region runs past the left edge, so the strips above, right of it at
                    // region height, and below are kept.
                    result.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), region.getTop() - rectangle.getTop()));
                    result.addRectangle(new Rectangle2(region.getRight(), region.getTop(), rectangle.getRight() - region.getRight(), region.getHeight()));
                    result.addRectangle(new Rectangle2(rectangle.getLeft(), region.getBottom(), rectangle.getWidth(), rectangle.getBottom() - region.getBottom()));
                }
                // lower corners of the region inside
                else {
                    // The region runs past the top edge, so the left and right strips down to its
                    // bottom and the full-width strip below are kept.
                    result.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), region.getLeft() - rectangle.getLeft(), region.getBottom() - rectangle.getTop()));
                    result.addRectangle(new Rectangle2(region.getRight(), rectangle.getTop(), rectangle.getRight() - region.getRight(), region.getBottom() - rectangle.getTop()));
                    result.addRectangle(new Rectangle2(rectangle.getLeft(), region.getBottom(), rectangle.getWidth(), rectangle.getBottom() - region.getBottom()));
                }
                break;
            }
            // A frame of four strips surrounds the region: rectangle (0,0,10,10) with region
            // (2,3,4,5) gives (0,0,10,3), (0,3,2,5), (6,3,4,5) and (0,8,10,2).
            case 4: {
                // all corners of the region inside the rectangle
                result.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), region.getTop() - rectangle.getTop()));
                result.addRectangle(new Rectangle2(rectangle.getLeft(), region.getTop(), region.getLeft() - rectangle.getLeft(), region.getHeight()));
                result.addRectangle(new Rectangle2(region.getRight(), region.getTop(), rectangle.getRight() - region.getRight(), region.getHeight()));
                result.addRectangle(new Rectangle2(rectangle.getLeft(), region.getBottom(), rectangle.getWidth(), rectangle.getBottom() - region.getBottom()));
                break;
            }
            // Counts range from 0 to 4, so this branch handles a count of three, which raises
            // ImageException.
            default: {
                throw new ImageException("Unexpected number of vertex.");
            }
        }
        return result.getRectangles();
    }

    /// <summary>
    /// Gets rectangle corners points
    /// </summary>
    /// <returns>Corner points</returns>
    private static Point2[] getCorners(Rectangle2 rectangle) {
        // The order is top-left, top-right, bottom-right, bottom-left; subtractRegion indexes
        // vertex[0..3] and corners[0..1] by this order.
        return new Point2[]{
                new Point2(rectangle.getLeft(), rectangle.getTop()),
                new Point2(rectangle.getRight(), rectangle.getTop()),
                new Point2(rectangle.getRight(), rectangle.getBottom()),
                new Point2(rectangle.getLeft(), rectangle.getBottom())
        };
    }

    private static class RectangleCollector {
        private final ItemList<Rectangle2> rectangles = new ItemList<Rectangle2>();

        public final ItemList<Rectangle2> getRectangles() {
            return rectangles;
        }

        /**
         * Drops pieces with zero or negative width or height and stores a copy of each kept piece.
         * When the region's top equals the rectangle's top, the strip above has height 0 and is
         * skipped.
         */
        public final void addRectangle(Rectangle2 rectangle) {
            if (rectangle.getWidth() > 0 && rectangle.getHeight() > 0) {
                rectangles.addItem(rectangle.copy());
            }
        }
    }
}
