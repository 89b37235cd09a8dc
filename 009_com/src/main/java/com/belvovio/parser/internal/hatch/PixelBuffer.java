/*
 * Takes a snapshot of a locked bitmap into its own byte array, along with the width, height and
 * stride, so it stays usable after the bitmap is unlocked.
 */
package com.belvovio.parser.internal.hatch;

import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.core.shared.lib.system.interop.ErrorCodes;

class PixelBuffer {
    private final byte[] pixels;
    private final int width;

    private final int stride;
    private final int height;

    public PixelBuffer(LockedBitmap bitmapData) {
        this.width = bitmapData.getWidth();
        this.height = bitmapData.getHeight();
        this.stride = bitmapData.getStride();
        // The array holds stride * height bytes, padding included, so row r starts at r * stride,
        // which is how HatchConverter walks it.
        int dataSize = bitmapData.getStride() * bitmapData.getHeight();
        this.pixels = new byte[dataSize];
        ErrorCodes.copy(bitmapData.getLockedData(), this.pixels, 0, dataSize);
    }

    public byte[] getPixels() {
        return this.pixels;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getStride() {
        return this.stride;
    }
}
