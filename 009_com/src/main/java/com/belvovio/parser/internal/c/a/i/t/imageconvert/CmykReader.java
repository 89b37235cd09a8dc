/*
 * Copies 4-byte CMYK pixels unchanged from the read buffer into the image's byte buffer. The copy
 * is one block when the region is the whole image with no row padding, and row by row otherwise.
 * readSample converts a single CMYK pixel to opaque ARGB through the color space that
 * CmykColorSpaceFactory creates in the constructor. The converter hook is disabled.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.vendor.imaging.engine.core.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.vendor.imaging.engine.core.colorspace.CmykColorSpaceFactory;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.vendor.imaging.engine.core.pixelaccess.LockOptions;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleCopier;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleReader;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykReader extends IndexedImageLoader {
    private ColorSpace cmykSpace;

    public CmykReader(Bitmap bitmap, LockOptions options, LockedBitmap lockedBitmap) {
        super(bitmap, options, lockedBitmap);
        this.cmykSpace = CmykColorSpaceFactory.create();
    }

    @Override
    protected void decodePixels() {
        byte[] inputArray = readBytes();
        byte[] outputArray = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getBufferedImage();
        if (this.offsetX == 0 && this.offsetY == 0 && this.width == image.getWidth() && this.height == image.getHeight()
                && mySkip == 0) {
            // This copies outputArray.length bytes, so the input must hold at least as many bytes
            // as the whole image buffer.
            System.arraycopy(inputArray, 0, outputArray, 0, outputArray.length);
        } else {
            int outputRowLen = image.getWidth() * 4;
            int inputRowLen = this.width * 4;
            // For an image 10 pixels wide, offsetX 2 and offsetY 1 start the copy at 2*4 + 1*40 =
            // 48.
            int output = this.offsetX * 4 + this.offsetY * outputRowLen;
            int input = 0;
            for (int i = 0; i < this.height; ++i) {
                System.arraycopy(inputArray, input, outputArray, output, inputRowLen);
                output += outputRowLen;
                // Input rows are width * 4 bytes long, and mySkip padding bytes separate
                // consecutive rows.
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
        // ColorSpace.toRGB takes components in 0..1, so each byte is divided by 255; 0xFF becomes
        // 1.0.
        float c = (reader.readByte() & 0xFF) / 255f;
        float m = (reader.readByte() & 0xFF) / 255f;
        float y = (reader.readByte() & 0xFF) / 255f;
        float k = (reader.readByte() & 0xFF) / 255f;

        float[] normC = cmykSpace.toRGB(new float[]{c, m, y, k});
        // Each RGB component is scaled back by 255 and truncated, so 0.5 gives 127. Red lands in
        // bits 16-23 and blue in the low byte.
        return 0xFF << 24 | ((int) (normC[0] * 255f)) << 16 | ((int) (normC[1] * 255f)) << 8 | ((int) (normC[2] * 255f));
    }
}
