/*
 * Moves three-byte pixels into the image and reads them back as opaque ARGB. process copies the
 * bytes unchanged: in one arraycopy for a full-image region without row padding, and row by row
 * otherwise. readSample takes the bytes in the order blue, green, red.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.stream.BlockScanner;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class RgbRaster extends PixelEncoderBase {
    public RgbRaster(RasterImage source, FrameInfo frameInfo, FormatOptions defaults) {
        super(source, frameInfo, defaults);
    }

    @Override
    protected void process() {
        byte[] pixelData = readPixelData();
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getImage();
        if (this.offsetX == 0 && this.offsetY == 0 && this.width == image.getWidth() && this.height == image.getHeight() && this.rowPadding == 0) {
            // This copies buffer.length bytes, so pixelData must hold at least the whole image.
            System.arraycopy(pixelData, 0, buffer, 0, buffer.length);
            return;
        }
        int bufferStride = image.getWidth() * 3;
        int pixelStride = this.width * 3;
        int inOffset = 0;
        // At three bytes per pixel, an image 10 wide with offsetX 2 and offsetY 1 starts at 6 plus
        // 30, byte 36.
        int outOffset = (this.offsetX * 3) + (this.offsetY * bufferStride);
        for (int i = 0; i < this.height; i++) {
            System.arraycopy(pixelData, inOffset, buffer, outOffset, pixelStride);
            outOffset += bufferStride;
            inOffset += this.rowPadding + pixelStride;
        }
    }

    @Override
    protected BlockScanner.BlockVisitor createVisitor() {
        // Throws if reached, since this class supplies no block visitor.
        throw new InvalidOperationException2("This method must not be called!");
    }

    @Override
    protected int readSample(ByteStream data) {
        int b = data.readByte() & 255;
        int g = data.readByte() & 255;
        int r = data.readByte() & 255;
        // Alpha is always forced to 0xFF; no alpha is read from the stream.
        return (-16777216) | (r << 16) | (g << 8) | b;
    }
}
