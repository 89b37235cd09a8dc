/*
 * Holds the state and helpers shared by lockbits strategies. The constructor copies the requested
 * region from LockInfo and, when the start column is aligned, widens it to the bitmap's full
 * width. It then derives rowBytes and stride from that width and the lock format's bits per pixel,
 * so both reflect the widened region. Subclasses read pixels through getBitmap, getRaster2 and
 * getDataBuffer2, test access with isReadMode and isWriteMode, and wrap their byte arrays with
 * createLockedBuffer.
 */
package com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits;

import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.ImageSaver;
import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Imaging.BitmapData;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.RasterBuffer;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.RegionBuffer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Base class for lockbits strategies
 *
 */
public abstract class BitmapLockBase {
    protected Bitmap bitmap;
    protected LockInfo lockInfo;

    /**
     * Set once in the constructor from the final regionWidth and getBitsPerPixel, using the
     * BitmapData helpers.
     */
    protected int stride;
    protected int rowBytes;

    /**
     * These start as the requested rectangle. The constructor here may replace regionX and
     * regionWidth, while regionY and regionHeight always keep the requested values.
     */
    protected int regionX;
    protected int regionY;
    protected int regionWidth;
    protected int regionHeight;

    protected BitmapLockBase(Bitmap bitmap, LockInfo lockInfo) {
        this.bitmap = bitmap;
        this.lockInfo = lockInfo;

        this.regionX = lockInfo.getRegion().getX();
        this.regionY = lockInfo.getRegion().getY();
        this.regionWidth = lockInfo.getRegion().getWidth();
        this.regionHeight = lockInfo.getRegion().getHeight();

        // Example: a 100-pixel-wide bitmap locked in its own format 196865 at x=16 with width 20
        // gives 16 % 8 == 0, so the region becomes x=0, width 100. At x=12 it stays x=12, width
        // 20.
        if (isAlignedStart(this.getPixelFormat(), this.getLockPixelFormat(), this.regionX)) {
            this.regionX = 0;
            this.regionWidth = this.bitmap.getWidth();
        }

        this.rowBytes = BitmapData.computeRowBytes(this.regionWidth, getBitsPerPixel());
        this.stride = BitmapData.computeStride(this.regionWidth, getBitsPerPixel(), this.rowBytes);
    }

    /**
     * Returns true only when the lock format equals the bitmap's format and x is 0, or a multiple
     * of 8 for 196865, or a multiple of 2 for 197634. Any format conversion never widens the
     * region.
     */
    private boolean isAlignedStart(int pixelFormat, int lockPixelFormat, int x) {
        if (pixelFormat == lockPixelFormat) {
            if (x == 0) {
                return true;
            }

            // 1bpp indexed: start must fall on a byte boundary
            if (lockPixelFormat == 196865 && x % 8 == 0) {
                return true;
            }

            // 4bpp indexed: start must fall on a byte boundary
            if (lockPixelFormat == 197634 && x % 2 == 0) {
                return true;
            }
        }

        return false;
    }

    protected int getPixelFormat() {
        return bitmap.getPixelFormat();
    }

    protected BufferedImage getBitmap() {
        return bitmap.toBufferedImage();
    }

    protected WritableRaster getRaster2() {
        return getBitmap().getRaster();
    }

    protected DataBuffer getDataBuffer2() {
        return this.getBitmap().getRaster().getDataBuffer();
    }

    protected int getFlags() {
        return this.lockInfo.getFlags();
    }

    protected int getLockPixelFormat() {
        return this.lockInfo.getPixelFormat();
    }

    protected int getBitsPerPixel() {
        return ImageSaver.bitsPerPixel(getLockPixelFormat());
    }

    /**
     * Flag bit 1 means read and bit 2 means write; flags 3 makes both checks true.
     */
    protected boolean isReadMode(int flags) {
        return (flags & 1) != 0;
    }

    protected boolean isWriteMode(int flags) {
        return (flags & 2) != 0;
    }

    protected RegionBuffer createLockedBuffer(byte[] data) {
        RegionBuffer lockedBuffer = new RegionBuffer(this.regionX, this.regionY, this.regionWidth, this.regionHeight, this.createRasterData(data));
        return lockedBuffer;
    }

    protected RasterBuffer createRasterData(byte[] data) {
        RasterBuffer rasterData = new RasterBuffer(this.regionWidth, this.stride, data);
        return rasterData;
    }

    /**
     * Allocates a holder for one pixel, with one slot per raster band, typed to the data buffer.
     * TYPE_USHORT maps to short[], and any type not listed, such as TYPE_SHORT, throws
     * IllegalArgumentException.
     */
    protected Object createSampleArray(Raster raster) {
        int numBanks = raster.getNumBands();
        int dataType = raster.getDataBuffer().getDataType();

        switch (dataType) {
            case DataBuffer.TYPE_BYTE:
                return new byte[numBanks];

            case DataBuffer.TYPE_INT:
                return new int[numBanks];

            case DataBuffer.TYPE_FLOAT:
                return new float[numBanks];

            case DataBuffer.TYPE_USHORT:
                return new short[numBanks];

            case DataBuffer.TYPE_DOUBLE:
                return new double[numBanks];

            default:
                throw new IllegalArgumentException("Unknown data buffer type: " +
                        dataType);
        }
    }
}
