/*
 * Moves four-channel CMYK pixels into the image and converts them to ARGB on request. process
 * copies the bytes unchanged: in one arraycopy when the region is the whole image without row
 * padding, and row by row otherwise. readSample normalizes four bytes to the 0 to 1 range,
 * converts them through a CMYK ColorSpace and packs the result as an opaque ARGB int.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.core.api.engine.imaging.color.ColorSpaceFactory;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.stream.BlockScanner;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykRaster extends PixelEncoderBase {
    private ColorSpace colorSpace = ColorSpaceFactory.getCmyk();

    public CmykRaster(RasterImage source, FrameInfo frameInfo, FormatOptions defaults) {
        super(source, frameInfo, defaults);
    }

    @Override
    protected void process() {
        byte[] pixelData = readPixelData();
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getImage();
        if (this.offsetX == 0 && this.offsetY == 0 && this.width == image.getWidth() && this.height == image.getHeight() && this.rowPadding == 0) {
            // The fast path copies buffer.length bytes, so pixelData must be at least as long as
            // the image buffer.
            System.arraycopy(pixelData, 0, buffer, 0, buffer.length);
            return;
        }
        int bufferStride = image.getWidth() * 4;
        int pixelStride = this.width * 4;
        int inOffset = 0;
        // Output starts 4 bytes per column in and one image row down per unit of offsetY; input
        // advances by the region's row bytes plus rowPadding.
        int outOffset = (this.offsetX * 4) + (this.offsetY * bufferStride);
        for (int i = 0; i < this.height; i++) {
            System.arraycopy(pixelData, inOffset, buffer, outOffset, pixelStride);
            outOffset += bufferStride;
            inOffset += this.rowPadding + pixelStride;
        }
    }

    @Override
    protected BlockScanner.BlockVisitor createVisitor() {
        throw new InvalidOperationException2("This method must not be called!");
    }

    @Override
    protected int readSample(ByteStream data) {
        float[] rawValue = new float[4];
        rawValue[0] = (data.readByte() & 255) / 255.0f;
        rawValue[1] = (data.readByte() & 255) / 255.0f;
        rawValue[2] = (data.readByte() & 255) / 255.0f;
        rawValue[3] = (data.readByte() & 255) / 255.0f;
        float[] rgbValue = this.colorSpace.toRGB(rawValue);
        // ColorSpace.toRGB gives sRGB components in the 0 to 1 range, and the cast truncates, so
        // 0.5 becomes 127.
        int r = (int) (rgbValue[0] * 255.0f);
        int g = (int) (rgbValue[1] * 255.0f);
        int b = (int) (rgbValue[2] * 255.0f);
        // -16777216 is 0xFF000000, so alpha is always fully opaque.
        return (-16777216) | (r << 16) | (g << 8) | b;
    }
}
