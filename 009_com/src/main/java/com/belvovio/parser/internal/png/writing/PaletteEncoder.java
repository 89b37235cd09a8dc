/*
 * Rescales rows of one byte per sample to the output format's bit depth and packs them most
 * significant bits first, padding each row to a whole byte. The packed rows go to the PNG row
 * filter, with the rectangle's width replaced by format.rowSize of that width. quantize maps
 * 0..maxIndex onto 0..2^bitDepth-1, where maxIndex is the last palette index for indexed colour
 * and 255 otherwise. BitWriter carries partial bits between writeBits calls within a row.
 */
package com.belvovio.parser.internal.png.writing;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.codecs.imaging.graphics.core.Exceptions.BaseException;
import com.belvovio.parser.internal.codecs.imaging.graphics.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.graphics.imaging.formats.pngfilter.PngRowFilter;
import com.belvovio.parser.internal.codecs.imaging.graphics.core.pngformat.ImageEncoder;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.MemoryStream;

/**
 * Packs byte rows into rows of the output format's bit depth
 */
public class PaletteEncoder implements ByteRowCallback {
    private final ImageEncoder format;
    private final PngRowFilter sink;
    private final double scale;
    private final int maxIndex;

    /**
     * @param format format of output data
     * @param sink   next in chain
     */
    public PaletteEncoder(ImageEncoder format, PngRowFilter sink) {
        this.format = format;
        this.sink = sink;
        scale = (1 << (format.bitDepth() & 0xff)) - 1;
        // color type 3: indexed color
        if (this.format.colorType() == 3) {
            maxIndex = this.format.palette().getCount() - 1;
        } else {
            maxIndex = 0xff;
        }
    }

    @Override
    public void encodeRows(Rectangle2 rectangle2, byte[] bytes, Point2 point2, Point2 resolution) {
        sink.encodeRows(
                new Rectangle2(rectangle2.getX(), rectangle2.getY(), format.rowSize(rectangle2.getWidth()), rectangle2.getHeight()),
                packPixels(rectangle2, bytes),
                point2,
                resolution);
    }

    @Override
    public void encodeRowsWithOptions(Rectangle2 rectangle2, byte[] bytes, Point2 point2, Point2 resolution, RenderState renderState) {
        throw new NotImplementedException2();
    }

    /**
     * Expects bytes in row-major order with width bytes per row. The writer is disposed in finally
     * after toArray has produced the result, and also when packing throws.
     */
    public final byte[] packPixels(Rectangle2 rectangle2, byte[] bytes) {
        BitWriter writer = new BitWriter();
        try {
            int rowOffset;
            int rowCount = rectangle2.getHeight();
            int colCount = rectangle2.getWidth();
            int bitDepth = format.bitDepth() & 0xff;
            for (int row = 0; row < rowCount; row++) {
                rowOffset = row * colCount;
                for (int col = 0; col < colCount; col++) {
                    writeBits(quantize(bytes[rowOffset + col] & 0xff), bitDepth, writer);
                }
                flushBits(writer);
            }
            return writer.toArray();
        } finally {
            writer.dispose();
        }
    }

    private int quantize(int rawValue) {
        // Example: bit depth 4 without a palette maps 128 to floor(128 * 15 / 255 + 0.5) =
        // floor(8.03) = 8. With a four-entry palette and depth 2, index 2 stays 2.
        return (int) MathHelper.floor(((double) rawValue) * scale / maxIndex + 0.5);
    }


    private static void writeBits(int value, int bitDepth, BitWriter writer) {
        if (bitDepth == 0) throw new BaseException("Attempt to write 0 bits");
        int index = bitDepth;
        int shift = writer.bitCount;
        int mask = (1 << index) - 1;
        int bits = value & mask;
        shift += index;
        // Pending bits sit left-aligned below bit 24, so new bits are placed just after them; each
        // full byte is taken from bits 16 to 23 and shifted out. Example: two 4-bit values reach a
        // shift of 8 and emit one byte, leaving none pending.
        int buffer = bits << 24 - shift | writer.bitBuffer;
        while (shift >= 8) {
            writer.writeByte((byte) (buffer >> 16 & 0xff));
            shift -= 8;
            buffer <<= 8;
        }
        writer.bitBuffer = buffer;
        writer.bitCount = shift;
    }

    private static void flushBits(BitWriter writer) {
        // if not written to byte boundary, add padding in last byte
        // align, padding bits ignored
        writeBits(0, 7, writer);
        writer.bitBuffer = 0;
        writer.bitCount = 0;
    }

    /**
     * Internal bit/buffer writer
     */
    private static class BitWriter implements Disposable {
        private final MemoryStream bytes = new MemoryStream();
        private int bitBuffer;
        private int bitCount;

        @Override
        public final void dispose() {
            bytes.dispose();
        }

        public final void writeByte(byte value) {
            bytes.writeByte(value);
        }

        public final byte[] toArray() {
            return bytes.toArray();
        }
    }
}
