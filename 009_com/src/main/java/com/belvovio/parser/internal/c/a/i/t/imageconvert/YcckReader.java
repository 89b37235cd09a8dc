/*
 * Converts 4-byte YCCK pixels into the image's byte buffer through the YcckColorSpace taken from
 * the bitmap's own color model. decodePixels converts the whole buffer in one call, or one region
 * row at a time. The converter hook, decodeIndirect and readSample all throw, so decodePixels is
 * the only route here that produces pixels.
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

public class YcckReader extends IndexedImageLoader {
    private com.belvovio.parser.internal.vendor.imaging.engine.core.colorspace.YcckColorSpace ycckSpace;

    public YcckReader(Bitmap bitmap, LockOptions options, LockedBitmap lockedBitmap) {
        super(bitmap, options, lockedBitmap);
        // The cast throws ClassCastException when the bitmap's color model does not carry a
        // YcckColorSpace, so construction fails for any other image.
        ycckSpace = (com.belvovio.parser.internal.vendor.imaging.engine.core.colorspace.YcckColorSpace) bitmap.getBufferedImage().getColorModel().getColorSpace();
    }

    @Override
    protected void decodePixels() {
        byte[] inputArray = readBytes();
        byte[] outputArray = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getBufferedImage();
        if (this.offsetX == 0 && this.offsetY == 0 && this.width == image.getWidth() && this.height == image.getHeight()
                && mySkip == 0) {
            // The pixel count is the buffer length over 4; a 40-byte buffer converts 10 pixels.
            ycckSpace.convert(inputArray, 0, outputArray, 0, outputArray.length / 4);
        } else {
            int outputRowLen = image.getWidth() * 4;
            int inputRowLen = this.width * 4;
            int output = this.offsetX * 4 + this.offsetY * outputRowLen;
            int input = 0;
            for (int i = 0; i < this.height; ++i) {
                // Each call converts one region row of width pixels, then both offsets move to the
                // next row, with mySkip padding skipped on the input side.
                ycckSpace.convert(inputArray, input, outputArray, output, inputRowLen / 4);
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
    protected void decodeIndirect() {
        // decodeIndirect and readSample fail with this same message.
        throw new InvalidOperationException2("Ycck unlocker can process only YCCK image");
    }

    @Override
    protected int readSample(SampleReader reader) {
        throw new InvalidOperationException2("Ycck unlocker can process only YCCK image");
    }
}
