/*
 * Forwards rows of packed int pixels, one int per pixel, from a tiled raster pass to another
 * RowCallback, first shifting each row block by the offset between the image bounds and the
 * requested region. With interlaced handling on, it emits full-width bands from the top down,
 * filling skipped rows with zero pixels and widening narrow blocks into zeroed full-width buffers.
 * Blocks must arrive in row order and share the first block's width. After the last block, flush
 * pads the remaining rows to the region's height. map forwards to the delegate when the delegate
 * is a LongMapper.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.codec.LongMapper;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.xmp.XmpException;

public class InterlacedSink extends DisposableObject implements RowCallback, LongMapper {

    /**
     * The requested region; its width and height bound every band emitted while interlaced.
     */
    private final Rectangle2 rect = new Rectangle2();

    /**
     * Added to each incoming bounds; image bounds at (0,0) and a region at (10,5) give (-10,-5).
     */
    private Point2 offset = new Point2();

    private boolean interlaced = false;

    private RowCallback sink;

    /**
     * Rows already passed to the sink while interlaced, counted from 0.
     */
    private int bottom = 0;

    /**
     * Width of the first interlaced block, or -1 until that block arrives.
     */
    private int step = -1;

    public InterlacedSink(RasterImage context, Rectangle2 geometry, RowCallback sink, CoderState opt) {
        this(context, geometry.copy(), sink, opt, false);
    }

    public InterlacedSink(RasterImage context, Rectangle2 geometry, RowCallback sink, CoderState opt, boolean interlaced) {
        Rectangle2 contextArea = context.getBoundingRectangle().copy();

        int dx = contextArea.getLeft() - geometry.getLeft();
        int dy = contextArea.getTop() - geometry.getTop();

        offset = new Point2(dx, dy);
        geometry.copyTo(rect);

        // A region equal to the image bounds always passes rows straight through, whatever the
        // flag says.
        this.interlaced = contextArea.equals(geometry.copy()) ? false : interlaced;

        bindDelegate(context, geometry.copy(), sink, opt);
    }

    @Override
    public final void onRow(Rectangle2 bounds, int[] packedData, Point2 origin, Point2 extent) {
        bounds.setLeft(bounds.getLeft() + offset.getX());
        bounds.setTop(bounds.getTop() + offset.getY());

        if (this.interlaced) {
            prepareRows(bounds.copy());
            writeRowsTo(bounds.copy(), packedData, origin.copy(), extent.copy());
        } else {
            this.sink.onRow(bounds.copy(), packedData, origin.copy(), extent.copy());
        }
    }

    public final void flush() {
        // Pads only in interlaced mode; for a region 100 high with bottom at 60, one zero band of
        // 40 rows starting at row 60 is sent.
        if (this.interlaced && this.bottom < rect.getHeight()) {
            this.writeBlankRows(new Rectangle2(0, this.bottom, rect.getWidth(), rect.getHeight() - this.bottom).copy());
        }
    }

    private void prepareRows(Rectangle2 geometry) {
        if (step < 0) {
            step = geometry.getWidth();
        } else {
            if (step != geometry.getWidth()) {
                throw new XmpException("Support only interlaced processing.");
            }
        }

        // Fills rows between the last emitted row and this block's top with zero pixels, which
        // moves bottom up to the block's top.
        if (this.bottom < geometry.getTop()) {
            writeBlankRows(new Rectangle2(0, this.bottom, rect.getWidth(), geometry.getTop() - this.bottom).copy());
        }
    }

    private void writeRowsTo(Rectangle2 geometry, int[] packedData, Point2 origin, Point2 extent) {
        // A block that does not start exactly at bottom means rows arrived out of order, so
        // processing stops with an XmpException.
        if (this.bottom != geometry.getTop()) {
            throw new XmpException("Incorrect current bottom.");
        }

        if (geometry.getWidth() < rect.getWidth()) {
            Rectangle2 area = new Rectangle2(0, this.bottom, rect.getWidth(), geometry.getHeight());
            int[] fullRow = new int[area.getWidth() * area.getHeight()];
            int left = geometry.getLeft();

            int count = geometry.getWidth();
            // For a region 10 wide at x 0, a block at left 2 and 4 wide with offset 0 gives
            // increment 4, so each row lands at pixels 2 to 5 of a 10-pixel stride.
            int increment = rect.getRight() - (geometry.getRight() - offset.getX());

            int i = 0;
            int destIndex = 0;
            int srcIndex = 0;

            while (i < geometry.getHeight()) {
                int rowStart = destIndex + left;
                System.arraycopy(packedData, srcIndex, fullRow, rowStart, count);

                destIndex = rowStart + (count + increment);
                srcIndex += count;
                i++;
            }

            this.sink.onRow(area.copy(), fullRow, area.getLocation().copy(), new Point2(area.getRight(), area.getBottom()));
        } else {
            this.sink.onRow(geometry.copy(), packedData, origin.copy(), extent.copy());
        }

        this.bottom += geometry.getHeight();
    }

    private void writeBlankRows(Rectangle2 geometry) {
        int[] packedData = new int[geometry.getWidth() * geometry.getHeight()];
        this.sink.onRow(geometry.copy(), packedData, geometry.getLocation().copy(), new Point2(geometry.getRight(), geometry.getBottom()));
        this.bottom += geometry.getHeight();
    }

    @Override
    public final long map(long offset) {
        // Returns 0 when the delegate is not a LongMapper; otherwise it returns the delegate's
        // mapping of offset.
        long result = 0l;

        LongMapper codecSource = TypeCaster.tryCast(this.sink, LongMapper.class);

        if (codecSource != null) {
            result += codecSource.map(offset);
        }

        return result;
    }

    @Override
    protected void releaseResources() {
        // Only a DelegatingSink delegate is released and dropped; any other sink is left untouched
        // before the base release.
        if (TypeCaster.isInstance(this.sink, DelegatingSink.class)) {
            ((DelegatingSink) this.sink).release();
            this.sink = null;
        }
        super.releaseResources();
    }

    private void bindDelegate(RasterImage context, Rectangle2 geometry, RowCallback sink, CoderState opt) {
        this.sink = sink;
    }
}
