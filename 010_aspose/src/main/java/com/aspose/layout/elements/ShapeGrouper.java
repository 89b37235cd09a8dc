/*
 * Merges clusters of nearby picture elements into single raster pictures. mergeOverlapping walks a
 * LineBuilder and grows a group around each picture with a non-empty box by repeatedly searching
 * an inflated bounding box. Each group with two or more members is drawn onto one PNG canvas
 * anchored at the group's minimum corner. The merged pictures are held in a separate builder and
 * appended only after the walk and refreshLayout, so the loop never visits them.
 */
package com.aspose.layout.elements;

import com.aspose.layout.ChainPosition;
import com.aspose.layout.CursorSet;
import com.aspose.layout.LineBuilder;
import com.aspose.layout.PictureElement;
import com.aspose.slides.diagram.geometry.ImageShape;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 @brief The grouping of shapes.
*/
public class ShapeGrouper
{
    /**
     * Padding added on every side of a group's bounds when searching for neighbours; a gap of at
     * most this much still joins items.
     */
    private static final float GROUP_DISTANCE = 2.0f;

    /**
     @brief Finds overlapping items.
     @param previous The previous state.
    */
    public static void mergeOverlapping(final LineBuilder previous)
    {
        LineBuilder merged = new LineBuilder();

        for (ChainPosition next : (Iterable<ChainPosition>) previous)
        {
            if (next.getItem().getBounds().isEmpty())
            {
                continue;
            }

            // Items that are not pictures give an empty set, so only groups of at least two
            // pictures reach the merge step.
            CursorSet bounds = collectGroup(next, previous);
            if (bounds.size() > 1)
            {
                merged.add(buildMergedShape(bounds));
                bounds.resetAll();
            }
        }

        previous.refreshLayout();
        previous.addAll(merged);
    }

    /**
     @brief Collects graphics in a group.
     @param item The shape.
     @param previous The previous state.
    */
    public static CursorSet collectGroup(final ChainPosition item,
                                         final LineBuilder previous)
    {
        CursorSet bounds = new CursorSet();
        PictureElement grLine = ValueConverter.cast(item.getItem(), PictureElement.class);
        if (grLine != null)
        {
            bounds.add(item);
            expandGroup(bounds, previous);
        }

        return bounds;
    }

    /**
     @brief Extends a group.
     @param shapes The list of shapes.
     @param it_previous The previous state.
    */
    private static void expandGroup(final CursorSet shapes,
                                    final LineBuilder it_previous)
    {
        // Inflate grows the box by GROUP_DISTANCE on each side, so a 10x10 group at (5,5) is
        // searched as 14x14 at (3,3).
        RectangleF roi = RectangleF.inflate(shapes.toBounds().copy(),
                                            GROUP_DISTANCE, GROUP_DISTANCE).copy();

        // Only the origin is clamped and the width is kept, so near the page edge the search area
        // shifts rather than shrinks.
        if (roi.getX() < 0)
        {
            roi.setX(0);
        }

        if (roi.getY() < 0)
        {
            roi.setY(0);
        }

        // Recursion stops once a search reports no change, so the group reaches a fixed point that
        // includes chains of neighbours. The call depth grows with the number of growth steps.
        if (shapes.addAll(it_previous.findNodes(roi.copy(), false)))
        {
            expandGroup(shapes, it_previous);
        }
    }

    /**
     @brief Generates a unified shape.
     @param bounds The list of bounds.
    */
    private static PictureElement buildMergedShape(final CursorSet bounds)
    {
        RectangleF container = bounds.toBounds().copy();
        PointF start = findMinCorner(bounds).copy();
        final int scale = 1;

        // The cast truncates each size, and atLeast with 10 is applied to each dimension before
        // the bitmap is created.
        Bitmap canvas = new Bitmap(MathHelper.atLeast((int)container.getWidth() * scale, 10),
                                   MathHelper.atLeast((int)container.getHeight() * scale, 10));
        canvas.setResolution(1.0f, 1.0f);

        Graphics2 context = Graphics2.create(canvas);
        for (ChainPosition next : (Iterable<ChainPosition>) bounds)
        {
            PictureElement image = ValueConverter.cast(next.getItem(), PictureElement.class);
            if (image != null)
            {
                // Each member's image bytes are decoded and given the same 1.0 resolution as the
                // canvas. It is then drawn at its offset from the shared minimum corner, so
                // relative placement is preserved. Members are drawn in the order left by
                // findMinCorner's sort, so later ones paint over earlier ones.
                Bitmap next1 = new Bitmap(new MemoryStream(image.getImageBytes()));
                next1.setResolution(1.0f, 1.0f);
                context.drawImage(next1, (float)MathHelper.abs(image.getLocation().getX() - start.getX()) * scale,
                                  (float)MathHelper.abs(image.getLocation().getY() - start.getY()) * scale);
            }
        }

        MemoryStream stream = new MemoryStream();
        canvas.saveToStreamWithFormat(stream, ImageFormat.png());

        ImageShape shape = new ImageShape(start.copy(),
                                        new SizeF(container.getSize().getWidth() * scale,
                                                  container.getSize().getHeight() * scale),
                                        stream.toByteArray());
        return new PictureElement(shape);
    }

    /**
     @brief Finds basis.
     @param bounds_ The list of bounds.
    */
    private static PointF findMinCorner(final CursorSet bounds_)
    {
        // Sorting reorders the caller's set in place, which fixes the drawing order used
        // afterwards.
        bounds_.sortBy(0);

        PointF bounds = bounds_.getItem(0).getItem().getLocation().copy();
        // X and Y minima are taken independently, so locations (5,9) and (7,3) give (5,3), a
        // corner that need not belong to any item.
        for (ChainPosition node : (Iterable<ChainPosition>) bounds_)
        {
            if (bounds.getX() > node.getItem().getLocation().getX())
            {
                bounds.setX(node.getItem().getLocation().getX());
            }

            if (bounds.getY() > node.getItem().getLocation().getY())
            {
                bounds.setY(node.getItem().getLocation().getY());
            }
        }

        return bounds;
    }
}
