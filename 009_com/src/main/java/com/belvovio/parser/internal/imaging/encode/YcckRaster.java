/*
 * Fills a region of the image by running four-byte YCCK pixels through the source image's
 * YcckColorSpace. Its convert call takes source and target arrays with offsets, plus a pixel
 * count. process converts the whole buffer in one call for a full-image region without row
 * padding, and one row at a time otherwise. The visitor, writePixels and readSample overrides all
 * throw.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.core.api.engine.imaging.color.YcckColorSpace;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.stream.BlockScanner;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckRaster extends PixelEncoderBase {
    private YcckColorSpace iccColorSpace;

    public YcckRaster(RasterImage source, FrameInfo frameInfo, FormatOptions defaults) {
        super(source, frameInfo, defaults);
        // The cast throws ClassCastException unless the source image's color model uses a
        // YcckColorSpace.
        this.iccColorSpace = (YcckColorSpace) source.getBufferedImage().getColorModel().getColorSpace();
    }

    @Override
    protected void process() {
        byte[] pixelData = readPixelData();
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getImage();
        if (this.offsetX == 0 && this.offsetY == 0 && this.width == image.getWidth() && this.height == image.getHeight() && this.rowPadding == 0) {
            // The count is in pixels, not bytes: a 400-byte buffer converts 100 pixels.
            this.iccColorSpace.convert(pixelData, 0, buffer, 0, buffer.length / 4);
            return;
        }
        int bufferStride = image.getWidth() * 4;
        int pixelStride = this.width * 4;
        int inOffset = 0;
        int outOffset = (this.offsetX * 4) + (this.offsetY * bufferStride);
        for (int i = 0; i < this.height; i++) {
            // Each row converts width pixels, since pixelStride holds four bytes per pixel.
            this.iccColorSpace.convert(pixelData, inOffset, buffer, outOffset, pixelStride / 4);
            outOffset += bufferStride;
            inOffset += this.rowPadding + pixelStride;
        }
    }

    @Override
    protected BlockScanner.BlockVisitor createVisitor() {
        throw new InvalidOperationException2("This method must not be called!");
    }

    @Override
    protected void writePixels() {
        // Throws on every call, so this class can only write through process.
        throw new InvalidOperationException2("Ycck unlocker can process only YCCK image");
    }

    @Override
    protected int readSample(ByteStream data) {
        throw new InvalidOperationException2("Ycck unlocker can process only YCCK image");
    }
}
