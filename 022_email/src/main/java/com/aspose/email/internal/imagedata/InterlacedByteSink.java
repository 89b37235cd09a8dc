/*
 * Forwards byte blocks from a tiled raster pass to another RecordCallback, first shifting each
 * block's region by the offset between the image bounds and the requested region. With interlaced
 * handling on, it instead emits full-width bands from the top down. Gaps above an incoming block
 * are filled with zero bytes, and a block narrower than the region is copied into a zeroed
 * full-width buffer. The bottom field counts the rows already emitted and must equal each block's
 * top, so blocks must arrive in row order and share one width.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.xmp.XmpException;

public class InterlacedByteSink extends DisposableObject implements RecordCallback {
    /**
     * The requested region; its width sets the width of every band emitted while interlaced.
     */
    private final Rectangle2 rect = new Rectangle2();

    /**
     * Added to each incoming region; image bounds at (0,0) and a region at (10,5) give (-10,-5).
     */
    private Point2 offset = new Point2();

    private boolean interlaced = false;

    private int bytesPerPixel = 0;

    private RecordCallback sink;

    /**
     * Rows already passed to the sink while interlaced, counted from 0.
     */
    private int bottom = 0;

    /**
     * Width of the first interlaced block, or -1 until that block arrives.
     */
    private int interlaceStep = -1;

    public InterlacedByteSink(RasterImage context, RawDataSettings raw, Rectangle2 area, RecordCallback sink) {
        this(context, raw, area.copy(), sink, false);
    }

    public InterlacedByteSink(RasterImage context, RawDataSettings raw, Rectangle2 region, RecordCallback sink, boolean interlaced) {
        Rectangle2 contextArea = context.getBoundingRectangle().copy();

        int dx = contextArea.getLeft() - region.getLeft();
        int dy = contextArea.getTop() - region.getTop();

        offset = new Point2(dx, dy);
        region.copyTo(rect);

        // A region equal to the image bounds always passes blocks straight through, whatever the
        // flag says.
        this.interlaced = contextArea.equals(region.copy()) ? false : interlaced;

        bindDelegate(context, region.copy(), sink, raw);
    }

    @Override
    public final void onBytes(Rectangle2 region, byte[] packedData, Point2 origin, Point2 extent) {
        region.setLeft(region.getLeft() + offset.getX());
        region.setTop(region.getTop() + offset.getY());

        if (this.interlaced) {
            // Bytes per pixel come from the block size: 1200 bytes for a 20 x 15 block give 4. A
            // block of zero width or height would divide by zero here.
            bytesPerPixel = packedData.length / (region.getWidth() * region.getHeight());
            prepareRows(region.copy());
            writeRowsTo(region.copy(), packedData, origin.copy(), extent.copy());
        } else {
            this.sink.onBytes(region.copy(), packedData, origin.copy(), extent.copy());
        }
    }

    @Override
    protected void releaseResources() {
        if (TypeCaster.isInstance(this.sink, ByteDelegatingSink.class)) {
            ((ByteDelegatingSink) this.sink).release();
            this.sink = null;
        }
        super.releaseResources();
    }

    private void prepareRows(Rectangle2 geometry) {
        // Every later block must match the first block's width, or an XmpException is thrown.
        if (this.interlaceStep < 0) {
            this.interlaceStep = geometry.getWidth();
        } else {
            if (this.interlaceStep != geometry.getWidth()) {
                throw new XmpException("Support only interlaced processing.");
            }
        }

        // Fills rows between the last emitted row and this block's top with zero bytes, which
        // moves bottom up to the block's top.
        if (this.bottom < geometry.getTop()) {
            writeBlankRows(new Rectangle2(0, this.bottom, rect.getWidth(), geometry.getTop() - this.bottom).copy());
        }
    }

    private void writeRowsTo(Rectangle2 geometry, byte[] packedData, Point2 origin, Point2 extent) {
        if (this.bottom != geometry.getTop()) {
            throw new XmpException("Incorrect current bottom.");
        }

        // A narrow block is placed inside a full-width band; for example, a region 10 wide at x 0,
        // a block at left 2 and 4 wide, 1 byte per pixel and offset 0 give increment 4, so each
        // row lands at bytes 2 to 5 of a 10-byte stride.
        if (geometry.getWidth() < rect.getWidth()) {
            Rectangle2 area = new Rectangle2(0, this.bottom, rect.getWidth(), geometry.getHeight());
            byte[] fullRow = new byte[area.getWidth() * area.getHeight() * this.bytesPerPixel];
            int left = geometry.getLeft() * this.bytesPerPixel;

            int count = geometry.getWidth() * this.bytesPerPixel;
            int increment = (rect.getRight() - (geometry.getRight() - offset.getX())) * this.bytesPerPixel;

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

            sink.onBytes(area.copy(), fullRow, area.getLocation().copy(), new Point2(area.getRight(), area.getBottom()));
        } else {
            sink.onBytes(geometry.copy(), packedData, origin.copy(), extent.copy());
        }

        // Advances past the rows just written so the next block's top can be checked against it.
        this.bottom += geometry.getHeight();
    }

    private void writeBlankRows(Rectangle2 geometry) {
        byte[] packedData = new byte[geometry.getWidth() * geometry.getHeight() * this.bytesPerPixel];
        sink.onBytes(geometry.copy(), packedData, geometry.getLocation().copy(), new Point2(geometry.getRight(), geometry.getBottom()));
        this.bottom += geometry.getHeight();
    }

    /**
     * Only the sink is kept; the other arguments are not stored.
     */
    private void bindDelegate(RasterImage context, Rectangle2 geometry, RecordCallback sink, RawDataSettings raw) {
        this.sink = sink;
    }
}
