/*
 * Writes a region of 1-bit pixels, eight per byte, into the image. When the region starts on a
 * byte boundary, process copies whole bytes. Otherwise it sets each pixel on a writable raster
 * from values read through a BitStream. mapPixel sends 0 to opaque black and any other value to
 * opaque white.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.stream.BitStream;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.imaging.stream.RegionScanner;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class MonochromeRaster extends ImageEncoder {
    /**
     * Packed ARGB values are computed once and returned by mapPixel.
     */
    private static final int blackArgb = Color2.fromArgb(255, 0, 0, 0).toArgb();
    private static final int whiteArgb = Color2.fromArgb(255, 255, 255, 255).toArgb();

    public MonochromeRaster(RasterImage source, FrameInfo frameInfo, FormatOptions defaults) {
        super(source, frameInfo, defaults);
    }

    @Override
    protected void process() {
        byte[] pixelData = readPixelData();
        if (this.offsetX % 8 == 0) {
            copyPackedRows(pixelData);
            return;
        }
        WritableRaster raster = createWritableRaster();
        ByteStream byteStream = createStream(pixelData);
        new RegionScanner(this.offsetX, this.offsetY, this.width, this.height, byteStream).scan(new RegionScanner.RegionVisitor() {
            @Override
            public void visitPixel(int localX, int localY, int x, int y, ByteStream data) {
                // Each value read is stored as one pixel's sample at x, y, which lets the region
                // start at any bit.
                byte value = data.readByte();
                raster.setSample(x, y, 0, value);
            }
        });
    }

    private void copyPackedRows(byte[] pixels) {
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        // Rows are the width over eight, rounded up: an image 20 wide has 3-byte rows.
        int bufferStride = (int) Math.ceil(getImage().getWidth() / 8.0f);
        int pixelStride = (int) Math.ceil(this.width / 8.0f);
        // bitPadding counts the region's pixels in its last byte; zero means the row ends on a
        // byte boundary.
        int bitPadding = this.width % 8;
        int inOffset = 0;
        int outOffset = (this.offsetX / 8) + (this.offsetY * bufferStride);
        for (int i = 0; i < this.height; i++) {
            if (bitPadding == 0) {
                System.arraycopy(pixels, inOffset, buffer, outOffset, pixelStride);
            } else {
                System.arraycopy(pixels, inOffset, buffer, outOffset, pixelStride - 1);
                // keep only the bits of the last byte that belong to the row
                int mask = (255 << (8 - bitPadding)) & 255;
                // For width 13, bitPadding is 5 and mask is 0xF8, so the top five bits come from
                // the input and the low three keep the image's pixels; unlike the 4-bit copy, this
                // merge also runs at the right edge.
                buffer[outOffset + pixelStride + (-1)] = (byte) ((pixels[(inOffset + pixelStride) + (-1)] & mask) | (buffer[outOffset + pixelStride + (-1)] & ~mask));
            }
            outOffset += bufferStride;
            inOffset += this.rowPadding + pixelStride;
        }
    }

    @Override
    protected ByteStream createStream(byte[] data) {
        return new BitStream(this.width, this.rowPadding, data);
    }

    @Override
    protected int mapPixel(int paletteIndex) {
        return paletteIndex == 0 ? blackArgb : whiteArgb;
    }
}
