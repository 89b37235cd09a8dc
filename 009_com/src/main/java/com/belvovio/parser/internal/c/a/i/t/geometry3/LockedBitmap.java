/*
 * Describes a locked block of pixel bytes by width, height, bits per pixel, bytes per row
 * (stride), a pixel format code and a DataHandle over the byte array. readPixel finds a pixel's
 * bytes from its row, the stride and the bytes per pixel. The static helpers derive a
 * 4-byte-aligned stride and a byte offset counted back from the end of a buffer.
 */
package com.belvovio.parser.internal.c.a.i.t.geometry3;

import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.core.toolkit.cachekeys.CacheKey;
import com.belvovio.parser.internal.core.engine.imaging.drawing.util2.DataHandle;

public final class LockedBitmap {
    private int height;
    private int width;
    private int stride;
    private int bitsPerPixel;
    private DataHandle lockedData;
    private int pixelFormat;

    public LockedBitmap() {
    }

    /**
     * Height comes before width here; the byte array is held through a CacheKey and read back as
     * byte[] by readPixel.
     */
    public LockedBitmap(int height, int width, int bitsPerPixel, int stride,
                        int pixelFormat, byte[] lockedData) {
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.bitsPerPixel = bitsPerPixel;
        this.pixelFormat = pixelFormat;
        this.lockedData = new DataHandle(
                CacheKey.ofObject(lockedData));
    }

    public int getWidth() {

        return this.width;
    }

    public int getHeight() {

        return this.height;
    }

    public int getBitsPerPixel() {
        return this.bitsPerPixel;
    }

    public DataHandle getLockedData() {

        return this.lockedData;
    }

    public int getStride() {
        return this.stride;
    }

    public void setLockedData(DataHandle lockedData) {
        this.lockedData = lockedData;
    }

    /**
     * Rounds the row size up to a multiple of 4 bytes: width 10 at 24 bpp is 240 bits, 240/32 = 7
     * words (28 bytes), plus 4 for the 16 leftover bits, giving 32.
     */
    public static int computeStride(int w, int bpp) {
        return ((w * bpp) / 32) * 4 + (((w * bpp) % 32 > 0) ? 4 : 0);
    }

    /**
     * Subtracts the bytes that cover x pixels, rounded up for packed depths: bpp 1, x 10 gives 8
     * pixels per byte and 2 bytes, so 100 becomes 98; bpp 24, x 10 gives 100 - 30 = 70. A bpp of 0
     * divides by zero.
     */
    public static int computeOffset(int x, int bpp, int bytesLength) {
        int offset = -1;
        if (bpp < 8) {
            int bpb = 8 / bpp;
            offset = bytesLength - (x / bpb + ((x % bpb == 0) ? 0 : 1));
        } else {
            offset = bytesLength - x * (bpp >> 3);
        }
        return offset;
    }

    public void copyTo(LockedBitmap destination) {
        destination.width = this.width;
        destination.height = this.height;
        destination.bitsPerPixel = this.bitsPerPixel;
        destination.pixelFormat = this.pixelFormat;
        destination.stride = this.stride;
        // The destination gets a new handle over the same key object that this bitmap uses.
        destination.lockedData = new DataHandle(
                this.getLockedData().getKey());
    }

    public void readPixel(int x, int y, int[] pixel) {
        if ((x < 0) || (x > this.width - 1) || (y < 0) || (y > this.height - 1))
            throw new ArrayIndexOutOfBoundsException(
                    "x or y out of locked area");
        // Whole bytes per pixel; depths under 8 bits give 0, and the pixel array is then left
        // untouched.
        int bpp = ImageBase.getBitDepth(bitsPerPixel) >> 3;
        if (bpp != 0) {
            byte[] data = (byte[]) this.lockedData.getKey().getValue();
            // For example x 2, y 1, 3 bytes per pixel and stride 32 start reading at byte 38.
            int offset = x * bpp + y * stride;
            // pixel must hold at least bpp entries, each 0 to 255.
            for (int i = 0; i < bpp; i++)
                pixel[i] = data[offset++] & 0xFF;
        }
    }
}
