/*
 * Copies 32-bit pixels from the read buffer into the image's byte buffer, rotating each pixel's
 * fourth byte to the front. When the region covers the whole image and rows carry no padding,
 * decodePixels reorders everything in one pass. Otherwise it walks the region row by row, moving
 * separate input and output offsets. The converter hook inherited from Argb32Reader is disabled
 * here.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.vendor.imaging.engine.core.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.vendor.imaging.engine.core.pixelaccess.LockOptions;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleCopier;

import java.awt.image.DataBufferByte;

public class Abgr32Reader extends Argb32Reader {
    public Abgr32Reader(Bitmap bitmap, LockOptions options, LockedBitmap lockedBitmap) {
        super(bitmap, options, lockedBitmap);
    }

    @Override
    protected void decodePixels() {
        byte[] inputArray = readBytes();
        byte[] outputArray = ((DataBufferByte) getDataBuffer()).getData();
        // This branch needs no row bookkeeping, since input and output then share one contiguous
        // layout of width * height pixels.
        if (this.offsetX == 0 && this.offsetY == 0 && this.width == getBufferedImage().getWidth()
                && this.height == getBufferedImage().getHeight() && mySkip == 0) {
            reorderRows(inputArray, outputArray, 0, 0, this.width * this.height);
        } else {
            int outputRowLen = getBufferedImage().getWidth() * 4;
            int inputRowLen = this.width * 4;
            // The region's first byte sits offsetX pixels into row offsetY; for an image 10 pixels
            // wide, offsetX 2 and offsetY 1 give 2*4 + 1*40 = 48.
            int output = this.offsetX * 4 + this.offsetY * outputRowLen;
            int input = 0;
            for (int i = 0; i < this.height; ++i) {
                reorderRows(inputArray, outputArray, input, output, this.width);
                output += outputRowLen;
                // Input rows are packed at width * 4 bytes, each followed by mySkip padding bytes.
                input += mySkip + inputRowLen;
            }
        }
    }

    // moves the fourth byte of each pixel to the front
    private void reorderRows(byte[] inputArray, byte[] outputArray, int input, int output, int length) {
        for (int i = 0; i < length; ++i) {
            // For example, input bytes [p0, p1, p2, p3] become [p3, p0, p1, p2].
            outputArray[output] = inputArray[input + 3];
            outputArray[output + 1] = inputArray[input + 0];
            outputArray[output + 2] = inputArray[input + 1];
            outputArray[output + 3] = inputArray[input + 2];
            input += 4;
            output += 4;
        }
    }

    @Override
    protected SampleCopier.Converter createWriter() {
        // Any call throws InvalidOperationException2, so this reader offers no converter.
        throw new InvalidOperationException2("This method must not be called!");
    }
}
