/*
 * Rectangle geometry helpers on RectangleBase values: tile cuts a rectangle into row-major tiles
 * of a given size, clipped at the right and bottom edges, and subtract returns the axis-aligned
 * pieces of one rectangle left after removing another. subtract counts how many corners of the
 * second rectangle lie inside the first to tell how they overlap, then builds up to four strips
 * from their edges. Each strip passes through a collector that drops pieces without positive area.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.pdf.annotations.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpProcessingException;

public final class RectangleUtils
{
    /**
     * Walks left to right, then top to bottom, placing tiles relative to the source origin, and
     * stops once the summed tile areas reach width times height; a 10x5 source with 4x3 tiles
     * yields widths 4, 4, 2 at height 3, then the same widths at height 2, areas summing to 50. A
     * source with zero area gives an empty list.
     */
    public static EntryList<RectangleBase> tile(RectangleBase sourceRect, RectangleBase tileSize)
    {
        EntryList<RectangleBase> rectangleList = new EntryList<>();

        int imageWidth = sourceRect.getWidth();
        int imageHeight = sourceRect.getHeight();
        int imageSize = imageWidth * imageHeight;

        int x = 0;
        int y = 0;

        for (int pos = 0; pos < imageSize; )
        {
            int tileWidth = MathHelper.min(sourceRect.getWidth(), tileSize.getWidth());
            int tileHeight = MathHelper.min(sourceRect.getHeight(), tileSize.getHeight());

            // Edge tiles are clipped so that no tile extends past the source.
            if ((x + tileWidth) > imageWidth)
            {
                tileWidth = imageWidth - x;
            }

            if ((y + tileHeight) > imageHeight)
            {
                tileHeight = imageHeight - y;
            }

            rectangleList.addItem(new RectangleBase(x + sourceRect.getX(), y + sourceRect.getY(), tileWidth, tileHeight));

            pos += tileWidth * tileHeight;

            boolean isNewRow = false;

            // Reaching the right edge starts a new row, and y then advances by this row's clipped
            // height.
            if ((x + tileWidth) >= imageWidth)
            {
                tileWidth = imageWidth - x;
                x = 0;
                isNewRow = true;
            }
            else
            {
                x += tileWidth;
            }

            if (isNewRow)
            {
                if ((y + tileHeight) >= imageHeight)
                {
                    tileHeight = imageHeight - y;
                }

                y += tileHeight;
            }
        }

        return rectangleList;
    }

    /**
     * Returns an empty list when either rectangle is empty, when they do not intersect, or when
     * the second covers the first; otherwise returns the pieces of the first that lie outside the
     * second, each with positive area.
     */
    public static EntryList<RectangleBase> subtract(RectangleBase firstRect, RectangleBase secondRect)
    {
        RectangleCollector rcol = new RectangleCollector();

        if (firstRect.isEmpty() || secondRect.isEmpty() || !firstRect.intersectsWith(secondRect.copy()) || secondRect.containsRect(firstRect.copy()))
        {
            return rcol.getRectangles();
        }

        Vertex[] vertices = getCorners(secondRect.copy());

        int verticesInside = 0;

        for (Vertex vertice : vertices)
        {
            if (firstRect.containsPoint(vertice.copy()))
            {
                ++verticesInside;
            }
        }

        // The split depends on how many corners of the second rectangle lie inside the first one.
        switch (verticesInside)
        {
            // No corner of the second lies in the first; the cases handled are the second crossing
            // the first as a band or covering one whole side of it, told apart by counting the
            // first's corners inside a copy of the second that is one unit wider and taller.
            case 0:
                vertices = getCorners(firstRect.copy());

                verticesInside = 0;

                RectangleBase expandedRect = new RectangleBase(secondRect.getLeft(), secondRect.getTop(), secondRect.getWidth() + 1, secondRect.getHeight() + 1);

                for (Vertex vertice : vertices)
                {
                    if (expandedRect.containsPoint(vertice.copy()))
                    {
                        ++verticesInside;
                    }
                }

                switch (verticesInside)
                {
                    case 0:
                        // Zero covered corners means a band: if the second starts right of the
                        // first's left edge it is taken as a vertical band, leaving left and right
                        // strips, otherwise as a horizontal band, leaving top and bottom strips;
                        // first (0,0,10,10) minus second (3,-2,4,14) gives (0,0,3,10) and
                        // (7,0,3,10).
                        if (secondRect.getLeft() > firstRect.getLeft())
                        {
                            rcol.add(new RectangleBase(firstRect.getLeft(), firstRect.getTop(), secondRect.getLeft() - firstRect.getLeft(), firstRect.getHeight()));

                            rcol.add(new RectangleBase(secondRect.getRight(), firstRect.getTop(), firstRect.getRight() - secondRect.getRight(), firstRect.getHeight()));
                        }
                        else
                        {
                            rcol.add(new RectangleBase(firstRect.getLeft(), firstRect.getTop(), firstRect.getWidth(), secondRect.getTop() - firstRect.getTop()));

                            rcol.add(new RectangleBase(firstRect.getLeft(), secondRect.getBottom(), firstRect.getWidth(), firstRect.getBottom() - secondRect.getBottom()));
                        }
                        break;
                    case 2:
                        // Two covered corners mean one whole side of the first is covered and a
                        // single strip remains: both top corners leave the bottom strip, top-left
                        // with bottom-left leaves the right strip, top-right with bottom-right
                        // leaves the left strip, and the two bottom corners leave the top strip.
                        if (expandedRect.containsPoint(vertices[0].copy()))
                        {
                            if (expandedRect.containsPoint(vertices[1].copy()))
                            {
                                rcol.add(new RectangleBase(firstRect.getLeft(), secondRect.getBottom(), firstRect.getWidth(), firstRect.getBottom() - secondRect.getBottom()));
                            }
                            else
                            {
                                rcol.add(new RectangleBase(secondRect.getRight(), firstRect.getTop(), firstRect.getRight() - secondRect.getRight(), firstRect.getHeight()));
                            }
                        }
                        else
                        {
                            if (expandedRect.containsPoint(vertices[1].copy()))
                            {
                                rcol.add(new RectangleBase(firstRect.getLeft(), firstRect.getTop(), secondRect.getLeft() - firstRect.getLeft(), firstRect.getHeight()));
                            }
                            else
                            {
                                rcol.add(new RectangleBase(firstRect.getLeft(), firstRect.getTop(), firstRect.getWidth(), secondRect.getTop() - firstRect.getTop()));
                            }
                        }
                        break;
                    // Any other count of covered corners is rejected with an exception.
                    default:
                        throw new XmpProcessingException("Unexpected number of vertex.");
                }
                break;
            // One corner of the second inside the first leaves two pieces, a full-width strip on
            // the uncovered side and a side piece next to the second; with first (0,0,10,10) and
            // second (6,6,10,10) the top-left corner is inside, giving (0,0,10,6) and (0,6,6,4).
            case 1:
                if (firstRect.containsPoint(vertices[0].copy()))
                {
                    rcol.add(new RectangleBase(firstRect.getLeft(), firstRect.getTop(), firstRect.getWidth(), secondRect.getTop() - firstRect.getTop()));

                    rcol.add(new RectangleBase(firstRect.getLeft(), secondRect.getTop(), secondRect.getLeft() - firstRect.getLeft(), firstRect.getBottom() - secondRect.getTop()));
                }
                else if (firstRect.containsPoint(vertices[1].copy()))
                {
                    rcol.add(new RectangleBase(firstRect.getLeft(), firstRect.getTop(), firstRect.getWidth(), secondRect.getTop() - firstRect.getTop()));

                    rcol.add(new RectangleBase(secondRect.getRight(), secondRect.getTop(), firstRect.getRight() - secondRect.getRight(), firstRect.getBottom() - secondRect.getTop()));
                }
                else if (firstRect.containsPoint(vertices[2].copy()))
                {
                    rcol.add(new RectangleBase(secondRect.getRight(), firstRect.getTop(), firstRect.getRight() - secondRect.getRight(), secondRect.getBottom() - firstRect.getTop()));

                    rcol.add(new RectangleBase(firstRect.getLeft(), secondRect.getBottom(), firstRect.getWidth(), firstRect.getBottom() - secondRect.getBottom()));
                }
                else
                {
                    rcol.add(new RectangleBase(firstRect.getLeft(), firstRect.getTop(), secondRect.getLeft() - firstRect.getLeft(), secondRect.getBottom() - firstRect.getTop()));

                    rcol.add(new RectangleBase(firstRect.getLeft(), secondRect.getBottom(), firstRect.getWidth(), firstRect.getBottom() - secondRect.getBottom()));
                }
                break;
            // Two corners inside means the second enters from one side and runs past the opposite
            // one, leaving three pieces: with both top corners inside it leaves through the
            // bottom, so the top strip and the left and right pieces down to the first's bottom
            // remain; the other branches handle the second leaving through the right, the left or
            // the top.
            case 2:
                if (firstRect.containsPoint(vertices[0].copy()))
                {
                    if (firstRect.containsPoint(vertices[1].copy()))
                    {
                        rcol.add(new RectangleBase(firstRect.getLeft(), firstRect.getTop(), firstRect.getWidth(), secondRect.getTop() - firstRect.getTop()));

                        rcol.add(new RectangleBase(firstRect.getLeft(), secondRect.getTop(), secondRect.getLeft() - firstRect.getLeft(), firstRect.getBottom() - secondRect.getTop()));

                        rcol.add(new RectangleBase(secondRect.getRight(), secondRect.getTop(), firstRect.getRight() - secondRect.getRight(), firstRect.getBottom() - secondRect.getTop()));
                    }
                    else
                    {
                        rcol.add(new RectangleBase(firstRect.getLeft(), firstRect.getTop(), firstRect.getWidth(), secondRect.getTop() - firstRect.getTop()));

                        rcol.add(new RectangleBase(firstRect.getLeft(), secondRect.getTop(), secondRect.getLeft() - firstRect.getLeft(), secondRect.getHeight()));

                        rcol.add(new RectangleBase(firstRect.getLeft(), secondRect.getBottom(), firstRect.getWidth(), firstRect.getBottom() - secondRect.getBottom()));
                    }
                }
                else
                {
                    if (firstRect.containsPoint(vertices[1].copy()))
                    {
                        rcol.add(new RectangleBase(firstRect.getLeft(), firstRect.getTop(), firstRect.getWidth(), secondRect.getTop() - firstRect.getTop()));

                        rcol.add(new RectangleBase(secondRect.getRight(), secondRect.getTop(), firstRect.getRight() - secondRect.getRight(), secondRect.getHeight()));

                        rcol.add(new RectangleBase(firstRect.getLeft(), secondRect.getBottom(), firstRect.getWidth(), firstRect.getBottom() - secondRect.getBottom()));
                    }
                    else
                    {
                        rcol.add(new RectangleBase(firstRect.getLeft(), firstRect.getTop(), secondRect.getLeft() - firstRect.getLeft(), secondRect.getBottom() - firstRect.getTop()));

                        rcol.add(new RectangleBase(secondRect.getRight(), firstRect.getTop(), firstRect.getRight() - secondRect.getRight(), secondRect.getBottom() - firstRect.getTop()));

                        rcol.add(new RectangleBase(firstRect.getLeft(), secondRect.getBottom(), firstRect.getWidth(), firstRect.getBottom() - secondRect.getBottom()));
                    }
                }
                break;
            // All four corners inside means the second lies within the first, leaving a frame of
            // four pieces; first (0,0,10,10) minus second (3,3,4,4) gives top (0,0,10,3), left
            // (0,3,3,4), right (7,3,3,4) and bottom (0,7,10,3).
            case 4:
                rcol.add(new RectangleBase(firstRect.getLeft(), firstRect.getTop(), firstRect.getWidth(), secondRect.getTop() - firstRect.getTop()));

                rcol.add(new RectangleBase(firstRect.getLeft(), secondRect.getTop(), secondRect.getLeft() - firstRect.getLeft(), secondRect.getHeight()));

                rcol.add(new RectangleBase(secondRect.getRight(), secondRect.getTop(), firstRect.getRight() - secondRect.getRight(), secondRect.getHeight()));

                rcol.add(new RectangleBase(firstRect.getLeft(), secondRect.getBottom(), firstRect.getWidth(), firstRect.getBottom() - secondRect.getBottom()));
                break;
            // A count of three, or any other value not handled above, throws.
            default:
                throw new XmpProcessingException("Unexpected number of vertex.");
        }

        return rcol.getRectangles();
    }

    /**
     * Corners come in the fixed order top-left, top-right, bottom-right, bottom-left, and subtract
     * identifies sides by these indexes.
     */
    private static Vertex[] getCorners(RectangleBase aRectangle)
    {
        return new Vertex[]
        {
                new Vertex(aRectangle.getLeft(), aRectangle.getTop()),
                new Vertex(aRectangle.getRight(), aRectangle.getTop()),
                new Vertex(aRectangle.getRight(), aRectangle.getBottom()),
                new Vertex(aRectangle.getLeft(), aRectangle.getBottom())
        };
    }

    /**
     * Gathers the pieces built by subtract into one list, which getRectangles returns.
     */
    private static class RectangleCollector
    {
        private final EntryList<RectangleBase> rectangles = new EntryList<>();

        public final EntryList<RectangleBase> getRectangles()
        {
            return rectangles;
        }

        // Only rectangles with a positive area are collected.
        public final void add(RectangleBase rectangle)
        {
            // A strip whose edge coincides with an edge of the second rectangle comes out with
            // zero width or height and is dropped here, so flush overlaps yield fewer pieces.
            if (rectangle.getWidth() > 0 && rectangle.getHeight() > 0)
            {
                rectangles.addItem(rectangle.copy());
            }
        }
    }
}
