/*
 * Decodes frame data packed two pixels per byte into a byte-backed image. For matching formats, a
 * region starting on an even column is copied row by row with copyPackedRows. An odd start column
 * puts pixels in different nibbles than the destination, so each pixel is read through a
 * StridedByteStream and stored with setSample. The indirect path maps each index through the
 * 16-entry palette.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.Palette;
import com.belvovio.parser.internal.core.toolkit.imaging.PixelFormatInfo;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelByteStream;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelIterator;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.StridedByteStream;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class PackedRowLoader extends ImageDecoderBase {

    public PackedRowLoader(final Bitmap processedImage,
                           final PixelFormatInfo pixelFormatInfo,
                           final LockedBitmap frameSource) {
        super(processedImage, pixelFormatInfo, frameSource);
    }

    @Override
    protected void decodePixels() {
        final byte[] packedData = readBytes();
        if (regionX % 2 == 0) {
            copyPackedRows(packedData);
        } else {
            final WritableRaster raster = getRaster();
            final PixelByteStream stream = createDataBuffer(packedData);
            new PixelIterator(regionX, regionY, regionWidth, regionHeight, stream).iterate(
                    new PixelIterator.Visitor() {
                        @Override
                        public void visit(final int sx, final int sy, final int dx, final int dy, final PixelByteStream data) {
                            final byte index = data.readByte();
                            raster.setSample(dx, dy, 0, index);
                        }
                    });
        }
    }

    private void copyPackedRows(final byte[] packedData) {
        final byte[] dstByte = ((DataBufferByte) getDataBuffer()).getData();
        // Rows hold two pixels per byte, rounded up, so a 7-pixel-wide image has 4-byte rows.
        final int dstStride = (int) Math.ceil(getBufferedImage().getWidth() / 2.0f);
        final int rowBytes = (int) Math.ceil(regionWidth / 2.0f);
        // With an odd region width that stops before the image's right edge, the last byte of each
        // row is shared with a pixel outside the region. In that case only its high nibble, the
        // region's last pixel, comes from the source, and the destination's low nibble is kept.
        // For example, width 5 copies 2 whole bytes plus one high nibble.
        final boolean isOddDstSize = regionWidth % 2 != 0;
        final boolean cropRight = regionX + regionWidth >= getBufferedImage().getWidth();

        int dstOffset = regionX / 2 + regionY * dstStride;
        int srcOffset = 0;
        for (int y = 0; y < regionHeight; ++y) {
            if (isOddDstSize && !cropRight) {
                System.arraycopy(packedData, srcOffset, dstByte, dstOffset, rowBytes - 1);
                final int lastIndex = dstOffset + rowBytes - 1;
                dstByte[lastIndex] = (byte) ((dstByte[lastIndex] & 0x0f) | (packedData[srcOffset + rowBytes - 1] & 0xf0));
            } else {
                System.arraycopy(packedData, srcOffset, dstByte, dstOffset, rowBytes);
            }
            dstOffset += dstStride;
            srcOffset += rowPadding + rowBytes;
        }
    }

    @Override
    protected PixelByteStream createDataBuffer(final byte[] data) {
        // Strides over rowPadding so per-pixel reads skip each row's padding.
        return new StridedByteStream(regionWidth, rowPadding, data);
    }

    @Override
    protected int mapSample(final int index) {
        return Palette.PALETTE_16[index];
    }
}
