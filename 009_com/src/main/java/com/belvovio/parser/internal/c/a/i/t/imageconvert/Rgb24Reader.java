/*
 * Copies 3-byte pixels from the read buffer into the image's byte buffer without conversion. The
 * copy is one block when the region is the whole image with no row padding, and row by row
 * otherwise. readSample packs one pixel into an opaque ARGB int with the first byte in the low
 * bits. The converter hook is disabled.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.vendor.imaging.engine.core.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.vendor.imaging.engine.core.pixelaccess.LockOptions;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleCopier;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleReader;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgb24Reader extends IndexedImageLoader {
    public Rgb24Reader(Bitmap bitmap, LockOptions options, LockedBitmap lockedBitmap) {
        super(bitmap, options, lockedBitmap);
    }

    @Override
    protected void decodePixels() {
        byte[] inputArray = readBytes();
        byte[] outputArray = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getBufferedImage();
        if (this.offsetX == 0 && this.offsetY == 0 && this.width == image.getWidth() && this.height == image.getHeight()
                && mySkip == 0) {
            // This copies outputArray.length bytes, so the input must cover the whole image
            // buffer.
            System.arraycopy(inputArray, 0, outputArray, 0, outputArray.length);
        } else {
            int outputRowLen = image.getWidth() * 3;
            int inputRowLen = this.width * 3;
            // For an image 10 pixels wide, offsetX 2 and offsetY 1 give 2*3 + 1*30 = 36.
            int output = this.offsetX * 3 + this.offsetY * outputRowLen;
            int input = 0;
            for (int i = 0; i < this.height; ++i) {
                System.arraycopy(inputArray, input, outputArray, output, inputRowLen);
                output += outputRowLen;
                input += mySkip + inputRowLen;
            }
        }
    }

    @Override
    protected SampleCopier.Converter createWriter() {
        throw new InvalidOperationException2("This method must not be called!");
    }

    @Override
    protected int readSample(SampleReader reader) {
        int r = reader.readByte() & 0xFF;
        int g = reader.readByte() & 0xFF;
        // Java evaluates operands left to right, so the inline read takes the third byte after r
        // and g; bytes 0x11, 0x22, 0x33 become 0xFF332211.
        return 0xFF << 24 | (reader.readByte() & 0xFF) << 16 | g << 8 | r;
    }
}
