/*
 * Writes a region of 4-bit pixels, two per byte, into the image. When the region starts on an even
 * column, its pixels share the image's nibble alignment, so process copies whole bytes. Otherwise
 * it walks the region pixel by pixel, reads values through a NibbleStream and sets each one as a
 * sample on a writable raster. mapPixel turns a value into a color by looking it up in palette16.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.raster.PaletteTable;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.imaging.stream.NibbleStream;
import com.belvovio.parser.internal.imaging.stream.RegionScanner;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class Bit4Raster extends ImageEncoder {
    public Bit4Raster(RasterImage source, FrameInfo frameInfo, FormatOptions defaults) {
        super(source, frameInfo, defaults);
    }

    @Override
    protected void process() {
        byte[] pixelData = readPixelData();
        if (this.offsetX % 2 == 0) {
            copyPackedRows(pixelData);
            return;
        }
        WritableRaster raster = createWritableRaster();
        ByteStream byteStream = createStream(pixelData);
        new RegionScanner(this.offsetX, this.offsetY, this.width, this.height, byteStream).scan(new RegionScanner.RegionVisitor() {
            @Override
            public void visitPixel(int localX, int localY, int x, int y, ByteStream data) {
                // Each value read here is stored as the sample of a single pixel at x, y, so the
                // region may start at any column.
                byte value = data.readByte();
                raster.setSample(x, y, 0, value);
            }
        });
    }

    private void copyPackedRows(byte[] pixels) {
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        // Rows hold two pixels per byte, rounded up: an image 7 wide has 4-byte rows, and a region
        // 5 wide has 3 bytes per row.
        int bufferStride = (int) Math.ceil(getImage().getWidth() / 2.0f);
        int pixelStride = (int) Math.ceil(this.width / 2.0f);
        boolean oddWidth = this.width % 2 != 0;
        // When the region reaches the right edge, the low nibble of its last byte lies past the
        // image width, so the whole byte may be copied.
        boolean isImageRightSide = this.offsetX + this.width >= getImage().getWidth();
        int inOffset = 0;
        int outOffset = (this.offsetX / 2) + (this.offsetY * bufferStride);
        for (int i = 0; i < this.height; i++) {
            // A row whose region ends mid-byte inside the image needs a merge, so that the
            // neighbouring pixel in the same byte is kept.
            if (!oddWidth || isImageRightSide) {
                System.arraycopy(pixels, inOffset, buffer, outOffset, pixelStride);
            } else {
                System.arraycopy(pixels, inOffset, buffer, outOffset, pixelStride - 1);
                // merge only the high nibble of the last byte
                int index = outOffset + pixelStride + (-1);
                // The buffer's low nibble stays set, since it lies
                // outside the region.
                buffer[index] = (byte) ((buffer[index] & 15) | (pixels[(inOffset + pixelStride) + (-1)] & 240));
            }
            outOffset += bufferStride;
            inOffset += this.rowPadding + pixelStride;
        }
    }

    @Override
    protected ByteStream createStream(byte[] data) {
        return new NibbleStream(this.width, this.rowPadding, data);
    }

    @Override
    protected int mapPixel(int paletteIndex) {
        // paletteIndex must be a valid index into palette16; any other value throws
        // ArrayIndexOutOfBoundsException.
        return PaletteTable.palette16[paletteIndex];
    }
}
