/*
 * Receives pixel blocks and shifts each one by the offset between the outer image's bounds and the
 * inner rectangle before passing it on. Without interlacing, blocks go straight to the inner sink.
 * With interlacing, blocks must arrive top to bottom with a constant width. Skipped rows are
 * filled with zero pixels, and narrow blocks are widened to the full source width. finish pads any
 * rows still missing at the end. The inner sink is chosen once, in the constructor.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.graphics.imaging.tools.streaming.Skippable;

public class OffsetInterlacedSink extends DisposableObject implements PixelSink, Skippable {
    /**
     * Holds a copy of the inner rectangle. Its width is the full row width and its height is the
     * total number of rows in interlaced mode.
     */
    private final Rectangle2 sourceBounds = new Rectangle2();
    /**
     * Outer position minus inner position. For example, an outer at (10,20) and an inner at (4,5)
     * give (6,15), which is added to every incoming area.
     */
    private Point2 offset;
    private boolean interlaced;

    private PixelSink inner;

    /**
     * The next row expected in interlaced mode, compared against the area's Y after the offset is
     * applied.
     */
    private int currentRow = 0;
    /**
     * Holds -1 until the first interlaced block sets the width that every later block must match.
     */
    private int lastWidth = -1;

    public OffsetInterlacedSink(RasterImage2 outerImage, final Rectangle2 innerRectangle, PixelSink aThis, IBrushCollection brushCollection, boolean interlaced) {
        // get source rectangle.
        Rectangle2 outerRectangle = outerImage.getBounds();
        int offsetX = outerRectangle.getX() - innerRectangle.getX();
        int offsetY = outerRectangle.getY() - innerRectangle.getY();
        offset = new Point2(offsetX, offsetY);

        innerRectangle.copyTo(sourceBounds);
        // Interlacing turns on only when it is requested and the two rectangles differ. With equal
        // bounds, blocks pass straight through.
        this.interlaced = !outerRectangle.equals(innerRectangle) && interlaced;

        setupInner(outerImage, innerRectangle, aThis, brushCollection);
    }

    public OffsetInterlacedSink(RasterImage2 outerImage, final Rectangle2 innerRectangle, PixelSink aThis, IBrushCollection brushCollection) {
        this(outerImage, innerRectangle, aThis, brushCollection, false);
    }

    @Override
    public void process(Rectangle2 invalidatedArea, int[] indexedBitmap, Point2 topLeft, Point2 bottomRight) {
        // apply offset.
        invalidatedArea.setX(invalidatedArea.getX() + offset.getX());
        // The caller's rectangle is shifted in place, so the caller sees the changed coordinates
        // afterwards.
        invalidatedArea.setY(invalidatedArea.getY() + offset.getY());

        if (interlaced) {
            // Validation runs first, so missing rows are padded and currentRow is advanced before
            // writeInterlacedRows checks the block's Y.
            validateInterlaced(invalidatedArea);
            writeInterlacedRows(invalidatedArea, indexedBitmap, topLeft, bottomRight);
        } else {
            inner.process(invalidatedArea, indexedBitmap, topLeft, bottomRight);
        }
    }

    /**
     * Fills the rows not yet written with blank pixels.
     */
    public void finish() {
        // Only applies in interlaced mode. For example, with height 100 and currentRow 80, one
        // blank block of 20 rows is written starting at row 80.
        if (interlaced && currentRow < sourceBounds.getHeight()) {
            writeBlank(new Rectangle2(0, currentRow, sourceBounds.getWidth(), sourceBounds.getHeight() - currentRow));
        }
    }

    @Override
    public long skip(long bytes) {
        long skippedBytes = 0;
        // Skipping is delegated only when the inner sink is Skippable; otherwise the method
        // reports 0 bytes skipped.
        Skippable element = TypeHelper.CastTo(inner, Skippable.class);
        if (element != null) {
            skippedBytes += element.skip(bytes);
        }
        return skippedBytes;
    }

    @Override
    protected void onDisposed() {
        // Only a ClippedRasterProcessor created by this class is released. A sink supplied by the
        // caller is left alone.
        if (inner instanceof ClippedRasterProcessor) {
            ((ClippedRasterProcessor) inner).release();
            inner = null;
        }

        super.onDisposed();
    }

    private void setupInner(RasterImage2 outerImage, Rectangle2 innerRectangle, PixelSink aThis, IBrushCollection brushCollection) {
        // Evaluation images are wrapped in a ClippedRasterProcessor; all other images write
        // directly to the given sink.
        if (EvaluationHelper.isEvaluation(outerImage)) {
            this.inner = new ClippedRasterProcessor(outerImage, innerRectangle, aThis, brushCollection);
        } else {
            this.inner = aThis;
        }
    }

    private void validateInterlaced(Rectangle2 invalidatedArea) {
        // validate interlaced logic
        if (lastWidth < 0) {
            // The first block fixes the width, and any later block with a different width throws.
            lastWidth = invalidatedArea.getWidth();
        } else if (lastWidth != invalidatedArea.getWidth()) {
            throw new ImageException2("Support only interlaced processing.");
        }

        // check if we need to add empty lines to the top.
        if (currentRow < invalidatedArea.getY()) // if missed some rows
        {
            // For example, with currentRow at 10 and a block at Y 16, six blank rows (10 to 15)
            // are written. writeBlank then moves currentRow to 16.
            writeBlank(new Rectangle2(0, currentRow, sourceBounds.getWidth(), invalidatedArea.getY() - currentRow));
        }
    }

    private void writeInterlacedRows(Rectangle2 invalidatedArea, int[] indexedBitmap, Point2 topLeft, Point2 bottomRight) {
        // validate current position
        if (currentRow != invalidatedArea.getY()) {
            // A block that does not start exactly at currentRow, whether overlapping or out of
            // order, throws.
            throw new ImageException2("Incorrect current bottom.");
        }

        // check if we need to alter invalidatedRectangle
        int passHeight = invalidatedArea.getHeight();
        // A block narrower than the source is copied into a zero-filled buffer of full width
        // before being forwarded.
        if (invalidatedArea.getWidth() < sourceBounds.getWidth()) {
            // create extended area
            Rectangle2 newArea = new Rectangle2(0, currentRow, sourceBounds.getWidth(), passHeight);
            int[] newPalette = new int[newArea.getWidth() * newArea.getHeight()];

            // copy from subarea to full area
            int newAreaInnerStartColumn = invalidatedArea.getX();
            int innerWidth = invalidatedArea.getWidth();
            int restWidth = sourceBounds.getRight() - (invalidatedArea.getRight() - offset.getX());
            for (int srcStartRow = 0, dstStartRow = 0, row = 0; row < passHeight; row++) {
                int index = dstStartRow + newAreaInnerStartColumn;
                System.arraycopy(indexedBitmap, srcStartRow, newPalette, index, innerWidth);
                // Each destination row starts X plus innerWidth plus restWidth past the previous
                // one. With source x 0, width 8, offset x 0 and a block at X 2 with width 4,
                // restWidth is 2. The stride is then 8, and rows land at indices 2, 10 and 18.
                dstStartRow = (index + (innerWidth + restWidth));
                srcStartRow += innerWidth;
            }

            // The widened area is passed with its own corners instead of the caller's topLeft and
            // bottomRight.
            inner.process(newArea, newPalette, newArea.getLocation(), new Point2(newArea.getRight(), newArea.getBottom()));
        } else {
            inner.process(invalidatedArea, indexedBitmap, topLeft, bottomRight);
        }

        // increment current bottom
        currentRow += passHeight;
    }

    private void writeBlank(Rectangle2 rect) {
        // A new int array is zero-filled, so blank rows are written as 0 pixels.
        int[] buffer = new int[rect.getWidth() * rect.getHeight()];
        inner.process(rect, buffer, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
        // Advances currentRow past the padded rows; both callers depend on this.
        currentRow += rect.getHeight();
    }
}
