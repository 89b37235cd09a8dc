/*
 * Writes a region of four-byte pixels into the image's byte buffer and reorders each pixel so its
 * fourth byte comes first. process does a single pass over the whole buffer when the region is the
 * full image with no row padding. Otherwise it converts one row at a time.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.stream.BlockScanner;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;

import java.awt.image.DataBufferByte;

public class ArgbRaster extends Bgra32Raster {
    public ArgbRaster(RasterImage source, FrameInfo frameInfo, FormatOptions defaults) {
        super(source, frameInfo, defaults);
    }

    @Override
    protected void process() {
        byte[] pixelData = readPixelData();
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        if (this.rowPadding == 0 && this.offsetX == 0 && this.offsetY == 0 && this.width == getImage().getWidth() && this.height == getImage().getHeight()) {
            swapChannels(pixelData, buffer, 0, 0, this.width * this.height);
            return;
        }
        int bufferStride = getImage().getWidth() * 4;
        int pixelStride = this.width * 4;
        int inOffset = 0;
        // Output starts at the region's corner in the image buffer: with an image 100 wide,
        // offsetX 5 and offsetY 2, that is 20 plus 800, byte 820. Input rows advance by their
        // width plus rowPadding.
        int outOffset = (this.offsetX * 4) + (this.offsetY * bufferStride);
        for (int i = 0; i < this.height; i++) {
            swapChannels(pixelData, buffer, inOffset, outOffset, this.width);
            outOffset += bufferStride;
            inOffset += this.rowPadding + pixelStride;
        }
    }

    // moves the fourth byte of each pixel to the front
    private void swapChannels(byte[] pixels, byte[] buffer, int pOffset, int bOffset, int count) {
        int p = pOffset;
        int b = bOffset;
        for (int i = 0; i < count; i++) {
            byte r = pixels[p];
            byte g = pixels[p + 1];
            byte b2 = pixels[p + 2];
            byte a = pixels[p + 3];
            // Source bytes p0 p1 p2 p3 are written as p3 p0 p1 p2.
            buffer[b] = a;
            buffer[b + 1] = r;
            buffer[b + 2] = g;
            buffer[b + 3] = b2;
            p += 4;
            b += 4;
        }
    }

    @Override
    protected BlockScanner.BlockVisitor createVisitor() {
        // Throws if reached, since this class fills the buffer in process rather than through a
        // block visitor.
        throw new InvalidOperationException2("This method must not be called!");
    }
}
