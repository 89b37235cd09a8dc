/*
 * Derives the pixel layout of a locked frame from the source bitmap and the frame's requested
 * values, and gives subclasses access to the bitmap's raster and data buffer. The constructor
 * reads the frame rectangle. When the source format already matches the requested one at a usable
 * offset, it switches to the source row length. It then derives bufferLength and stride from that
 * row length and the bit depth, and decodeToImage wraps a byte array using those same fields.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecore;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.shared.lib.imaging.core.pixeldata.PixelBuffer;
import com.belvovio.parser.internal.shared.lib.imaging.core.pixeldata.PixelRegion;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Computes buffer layout (stride) and provides image and frame accessors.
 */
public abstract class BaseImageCodec {

    protected FrameInfo frame;
    protected int pixelFormat;
    protected int width;
    protected int height;
    protected int bytesPerRow;
    protected int bufferLength;
    protected int stride;
    protected Bitmap source;

    protected BaseImageCodec(Bitmap source, FrameInfo frame) {
        this.source = source;
        this.frame = frame;
        // The rectangle's X, Y, width and height go into width, height, bytesPerRow and
        // pixelFormat respectively, and decodeToImage passes them to PixelRegion in that order.
        this.width = frame.getPixels().getX();
        this.height = frame.getPixels().getY();
        this.bytesPerRow = frame.getPixels().getWidth();
        this.pixelFormat = frame.getPixels().getHeight();

        // When no conversion is needed, the offset is cleared and the row length comes from the
        // source bitmap, so bufferLength and stride below are computed from that length instead of
        // the rectangle's.
        if (isDirectCopy(getSourceFormat(), getHeight(), width)) {
            this.width = 0;
            this.bytesPerRow = source.getWidth5();
        }

        this.bufferLength = LockedBitmap.computeStride(bytesPerRow, getBitsPerComponent());
        this.stride = LockedBitmap.computeOffset(bytesPerRow, getBitsPerComponent(), bufferLength);
    }

    /**
     * True only when both formats are equal and either offset is 0, or one of the two listed
     * formats has an offset that is a multiple of 8 or of 2; e.g. offset 16 passes for 196865,
     * while offset 3 fails for 197634.
     */
    private boolean isDirectCopy(int sourceFormat, int targetFmt, int offset) {
        if (sourceFormat == targetFmt) {
            if (offset == 0) {
                return true;
            }
            if (targetFmt == 196865 && offset % 8 == 0) {
                return true;
            }
            if (targetFmt == 197634 && offset % 2 == 0) {
                return true;
            }
        }
        return false;
    }

    protected int getSourceFormat() {
        return source.getPixelFormat2();
    }

    protected BufferedImage getBitmap() {
        return source.getBufferedImage();
    }

    protected WritableRaster getRaster3() {
        return getBitmap().getRaster();
    }

    protected DataBuffer getDataBuffer3() {
        return getBitmap().getRaster().getDataBuffer();
    }

    protected int getWidth() {
        return frame.getWidth();
    }

    protected int getHeight() {
        return frame.getHeight();
    }

    protected int getBitsPerComponent() {
        return ImageBase.getBitDepth(getHeight());
    }

    /**
     * Bit 0 and bit 1 are independent flags: fmt 3 sets both, fmt 2 only the mask flag.
     */
    protected boolean hasAlphaFlag(int fmt) {
        return (fmt & 1) != 0;
    }

    protected boolean hasMaskFlag(int fmt) {
        return (fmt & 2) != 0;
    }

    protected PixelRegion decodeToImage(byte[] pixelData) {
        return new PixelRegion(width, height, bytesPerRow, pixelFormat, createPixelSource(pixelData));
    }

    protected PixelBuffer createPixelSource(byte[] pixelData) {
        return new PixelBuffer(bytesPerRow, stride, pixelData);
    }

    /**
     * One element per band, typed by the DataBuffer data type code: a three-band byte raster gives
     * byte[3]; codes not listed, such as 2, throw.
     */
    protected Object createSampleArray(Raster aRaster) {
        int bands = aRaster.getNumBands();
        int type = aRaster.getDataBuffer().getDataType();

        switch (type) {
            case 0:
                return new byte[bands];
            case 1:
                return new short[bands];
            case 3:
                return new int[bands];
            case 4:
                return new float[bands];
            case 5:
                return new double[bands];
            default:
                throw new IllegalArgumentException("Unknown data buffer type: " + type);
        }
    }
}
