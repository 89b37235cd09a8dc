/*
 * Splits a raster image into rectangular regions and renders each region into its own byte buffer.
 * The constructor stores the image, sets the tile size to the full image size with a 300 by 300
 * resolution, and registers one region covering the whole image. setRegions can replace that
 * region with clipped rectangles. getTileInfo reports one region together with the shared size and
 * resolution. renderTile and close synchronize on the same lock object, which serializes rendering
 * with disposal of the source image.
 */
package com.belvovio.parser.internal.c.a.b.internal.tiling;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeException;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.drawing.Bounds;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.drawing.ColorFactory;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.drawing.RasterImage;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.drawing.Rectangle3;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.drawing.Resolution;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.graphics.Graphics;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.interop.Marshal;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.raster.BitmapData;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.util.ClosableIterator;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.util.MathHelper;

/**
 Splits a bitmap into tile regions and renders each region into a byte buffer.
 */
public class BitmapTiler implements ClosableIterator {

    //prevent from disposing several times
    protected RasterImage bitmap;

    //represents a list of tiles rectangles
    protected PointList<Rectangle3> regions;

    //tile dimensions
    protected Bounds tileSize;

    //resolution of the child tile
    protected Resolution resolution;

    //regulate parallel access to the bitmap object
    protected Object lock;

    /**
     * bmp must not be null: setBitmap throws BarcodeException before the region is built from the
     * image size.
     */
    public BitmapTiler(final RasterImage bmp) {
        this.lock = new Object();
        this.tileSize = new Bounds();
        this.resolution = new Resolution(300.0F, 300.0F);

        this.setBitmap(bmp);
        this.setRegion(new Rectangle3(0, 0, bmp.getWidth(), bmp.getHeight()));
    }

    /**
     this method intersects the rectangle with the source image bounds and returns intersection area
     */
    public final Rectangle3 clipRegion(Rectangle3 rect) {
        // sx holds the top edge and sy the left edge, despite their names. Both are clamped into
        // the image; right and bottom are then pushed at least one pixel past them and capped at
        // the image size. For a 100-wide image and x = 150, left becomes 99 and right becomes 100,
        // which gives a one-pixel column.
        int sx = rect.getY(), sy = rect.getX(), dx, dy;

        if (sx < 0) sx = 0;
        if (sy < 0) sy = 0;

        if (bitmap.getHeight() <= sx) sx = bitmap.getHeight() - 1;
        if (bitmap.getWidth() <= sy) sy = bitmap.getWidth() - 1;

        dx = rect.getRight();
        dy = rect.getBottom();

        if (dy <= sx) dy = sx + 1;
        if (dx <= sy) dx = sy + 1;

        if (bitmap.getWidth() < dx) dx = bitmap.getWidth();
        if (bitmap.getHeight() < dy) dy = bitmap.getHeight();

        return new Rectangle3(sy, sx, dx - sy, dy - sx);
    }

    //unprocessed zone is maximal image size in this class implementation
    protected final void setRegions(PointList<Rectangle3> regions) {
        // The list is rebuilt from clipped copies, so the caller's rectangles are never changed,
        // and any result without width or height is dropped.
        this.regions = new PointList<Rectangle3>();

        for (int i = 0; i < regions.size(); ++i) {
            Rectangle3 fit1 = clipRegion(regions.get(i).copy());
            Rectangle3 fit2 = fit1.copy();

            //reject void selections
            if (fit2.getWidth() <= 0 || fit2.getHeight() <= 0) continue;

            this.regions.add(fit2.copy());
        }

        //if nothing left, then required to process whole image
        if (this.regions.size() <= 0)
            this.regions.add(new Rectangle3(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    //single-region overload
    protected final void setRegion(Rectangle3 region) {
        PointList<Rectangle3> buffer = new PointList<Rectangle3>();
        buffer.add(region.copy());
        setRegions(buffer);
    }

    protected final void setBitmap(final RasterImage bmp) {
        if (null == bmp)
            throw new BarcodeException("Bitmap cannot be null");

        this.bitmap = bmp;
        // tileSize is always the whole image size, not the size of a region, so every tile reports
        // the same page size.
        this.tileSize = new Bounds(this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    //copy image rectangle
    protected final Rectangle3 getRegion(int index) {
        // pageoffset:
        if (-1 == index) return new Rectangle3(0, 0, tileSize.getWidth(), tileSize.getHeight());
        // Index -1 returns the full-page rectangle built from tileSize. Any other index reads the
        // region list directly and must be below getRegionCount().
        return this.regions.get(index);
    }

    public final int getRegionCount() {
        return this.regions.size();
    }

    public final Bounds getTileSize() {
        return this.tileSize;
    }

    public final Resolution getResolution() {
        return this.resolution;
    }

    /**
     Get information about the tile
     */
    public final PageTransformer getTileInfo(int index) {
        // Fills a fresh PageTransformer with copies of the tile size, resolution and region
        // rectangle, plus the total region count.
        PageTransformer tile = new PageTransformer();

        getTileSize().copyTo(tile.pageSize);
        getResolution().copyTo(tile.pageResolution);
        getRegion(index).copyTo(tile.offset);

        tile.index = index;
        tile.count = this.regions.size();

        return tile;
    }

    /**
     * Draws the region into a new bitmap of the region's size that has the source resolution, then
     * copies that bitmap's pixel bytes into a TileData along with the stride and the pixel format.
     */
    public TileData renderTile(int index) {
        TileData tile = new TileData();
        tile.index = index;

        //get selection rectangle
        Rectangle3 dstRect = getRegion(index).copy();
        tile.dimensions = new Bounds(dstRect.getWidth(), dstRect.getHeight());

        // lock the access to the source bitmap:
        synchronized (lock) {

            // create the bitmap to draw on
            RasterImage dstBmp = new RasterImage(dstRect.getWidth(), dstRect.getHeight(), 2498570);
            dstBmp.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());

            Graphics drawer = new Graphics(dstBmp);
            try {
                // The destination is cleared to the default color first; the dstRect area of the
                // source is then drawn at 0,0 of the destination.
                drawer.clear(ColorFactory.getDefault().copy());
                drawer.drawImage(bitmap, new Rectangle3(0, 0, dstRect.getWidth(), dstRect.getHeight()), dstRect.copy());
            } finally {
                if (null != drawer) drawer.dispose();
            }

            Rectangle3 pixels = new Rectangle3(0, 0, dstRect.getWidth(), dstRect.getHeight());
            tile.handle = dstBmp.getPixelFormat();

            //pull data bytes from the bitmap modified
            BitmapData bmpData = dstBmp.lockBits(
                    pixels.copy(),
                    1,
                    tile.handle
            );

            try {
                tile.stride = bmpData.getStride();
                // The absolute stride times the tile height gives the buffer size, so a negative
                // stride still yields a positive byte count; tile.stride keeps the sign.
                int byteCount = MathHelper.abs(bmpData.getStride()) * tile.dimensions.getHeight();

                byte[] data = new byte[byteCount];
                Marshal.copy(bmpData.getScan0(), data, 0, byteCount);

                tile.data = data;
            } finally {
                // The temporary bitmap is unlocked and disposed even if copying fails; only its
                // copied bytes remain in the tile.
                dstBmp.unlockBits(bmpData);
                dstBmp.dispose();
            }
        }

        return tile;
    }

    /**
     clear resources used by algorithm
     */
    @Override
    public final void close() {
        synchronized (lock) {
            // The null check makes every close call after the first do nothing.
            if (null != bitmap) {
                bitmap.dispose();
                bitmap = null;
            }
        }
    }
}
