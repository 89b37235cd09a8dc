/*
 * Reads and writes parts of a GIF byte stream: color palettes stored as packed RGB triples,
 * fixed-length byte runs, and data split into length-prefixed sub-blocks ended by a zero byte.
 * readPalette and writePalette convert between three bytes per entry and the int colors of a
 * ScanState. writeDataBlocks and readSubBlocks are inverse forms of the sub-block layout, with the
 * reader returning the payloads joined. All methods are static and share no state.
 */
package com.belvovio.parser.internal.gif.decoder;

import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamStateException;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.drawing2.ColorHelper;
import com.belvovio.parser.internal.drawing2.Palette;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.common.vendor.engine.imaging.util.CcittReader;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class GifStreamUtils {
    public GifStreamUtils() {
    }

    /**
     * Needs exactly 3 * palSize bytes from one read, so palSize 4 takes 12 bytes, and each R,G,B
     * triple becomes one ARGB entry; a non-positive size or a short read throws.
     */
    public static ScanState readPalette(SliceStream stream, int palSize) {
        if (stream == null)
            throw new ArgumentNullException2("stream");
        if (palSize <= 0)
            throw new NotSupportedException2("palSize");
        int totalBytesCount = 3 * palSize;
        int[] entries = CcittReader.createIntArray(palSize);
        byte[] data = new byte[totalBytesCount];
        if (totalBytesCount != stream.read(data)) {
            throw new StreamStateException("Cannot load palette. Not enough bytes to read from the stream.");
        }
        for (int i = 0; i < palSize; i++) {
            entries[i] = ColorHelper.toArgb(ColorHelper.createColor(data[3 * i] & 0xFF, data[3 * i + 1] & 0xFF, data[3 * i + 2] & 0xFF));
        }
        return new Palette(entries);
    }

    /**
     * Keeps bits 16-23, 8-15 and 0-7 of each entry as red, green and blue, dropping the top byte,
     * and writes 3 bytes per entry with no padding.
     */
    public static void writePalette(SliceStream stream, ScanState palette) {
        if (stream == null)
            throw new ArgumentNullException2("stream");
        if (palette == null)
            throw new ArgumentNullException2("palette");
        int[] entries = palette.getComponentIds();
        byte[] data = new byte[entries.length * 3];
        int freeSpacePos = 0;
        for (int i = 0; i < entries.length; i++) {
            int entry = entries[i];
            byte r = (byte) ((entry >> 16) & 0xFF);
            byte g = (byte) ((entry >> 8) & 0xFF);
            byte b = (byte) (entry & 0xFF);
            data[freeSpacePos++] = r;
            data[freeSpacePos++] = g;
            data[freeSpacePos++] = b;
        }
        stream.write(data);
    }

    /**
     * A single read call must return byteCount bytes, otherwise this throws rather than returning
     * a partial array.
     */
    public static byte[] readBytes(SliceStream streamContainer, int byteCount) {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");
        byte[] bytes = new byte[byteCount];
        if (streamContainer.read(bytes) != byteCount)
            throw new StreamStateException("Cannot load data. There is not enough bytes to read from stream.");
        return bytes;
    }

    /**
     * Splits data into sub-blocks of at most 255 bytes, each led by its length byte. For example,
     * 600 bytes give 255, 255 and 90 byte blocks, 604 bytes in all. Null or empty data writes only
     * the closing zero byte.
     */
    public static void writeDataBlocks(byte[] data, ByteStream stream) {
        if (data != null) {
            int start = 0;
            while (start < SystemArray.wrap(data).getLength()) {
                int count = MathHelper.min(255, SystemArray.wrap(data).getLength() - start);
                stream.writeByte((byte) count);
                stream.write(data, start, count);
                start += count;
            }
        }
        stream.writeByte((byte) 0);
    }

    /**
     * Works on the base stream, so the position advances there.
     */
    public static byte[] readDataBlocks(SliceStream stream) {
        return GifStreamUtils.readSubBlocks(stream.getBaseStream());
    }

    /**
     * The first pass sums the length bytes up to the zero terminator, skipping each payload. The
     * second pass returns to startPos and copies the payloads. A stream that ends before the
     * terminator gives a one-byte array holding zero.
     */
    public static byte[] readSubBlocks(ByteStream stream) {
        long startPos = stream.getPosition();
        int blockLength = stream.readByte();
        if (blockLength == -1) {
            return new byte[]{0};
        }
        int totalLength = 0;
        while (blockLength != 0) {
            totalLength += blockLength;
            stream.seek(blockLength, 1);
            blockLength = stream.readByte();
            if (blockLength == -1) {
                return new byte[]{0};
            }
        }
        byte[] data = new byte[totalLength];
        stream.seek(startPos, 0);
        int offset = 0;
        while (offset < totalLength) {
            blockLength = stream.readByte();
            int bytesRead = stream.read(data, offset, blockLength);
            if (bytesRead != blockLength)
                throw new StreamStateException("Cannot load application data. There is not enough bytes to read from stream.");
            offset += blockLength;
        }
        // Consumes the zero terminator, leaving the stream just after the sub-block chain.
        stream.readByte();
        return data;
    }
}
