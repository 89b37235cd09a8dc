/*
 * Static helpers that read and write the parts of a GIF stream that follow the header. These are
 * color tables stored as three bytes per entry, raw byte runs, and data split into sub-blocks,
 * each led by a length byte, with the whole run ended by a zero byte. readPalette and writePalette
 * mirror each other for the red, green and blue channels, and writeSubBlocks produces the layout
 * that readSubBlocks consumes.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.OffsetStream;
import com.aspose.email.internal.raster.ArrayPalette;
import com.aspose.email.internal.imaging2.ArrayFactory;
import com.aspose.email.internal.imaging.ColorConverter;
import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.data.DataException;

public class GifBlocks {
    public static Palette readPalette(OffsetStream stream, int colorTableSize) {
        if (stream == null)
            throw new ArgumentNullException(ErrorMessages.decode(""));
        // Zero or negative sizes are rejected before any bytes are read.
        if (colorTableSize <= 0)
            throw new NotSupportedException(ErrorMessages.decode(""));

        Palette result;
        int[] colors = ArrayFactory.createIntArray(colorTableSize);
        byte[] buffer = new byte[3 * colorTableSize];
        // Each entry is stored as red, green, blue, so 4 colors take 12 bytes; a short read throws
        // DataException.
        if (buffer.length != stream.readInto(buffer))
            throw new DataException(ErrorMessages.decode(""));

        for (int i = 0; i < colorTableSize; i++)
            colors[i] = ColorConverter.toArgb(ColorConverter.fromRgb((buffer[3 * i]) & 255, (buffer[3 * i + 1]) & 255, (buffer[3 * i + 2]) & 255));

        result = new ArrayPalette(colors);
        return result;
    }

    public static void writePalette(OffsetStream stream, Palette palette) {
        if (stream == null)
            throw new ArgumentNullException(MessageStrings.decode(""));
        if (palette == null)
            throw new ArgumentNullException(MessageStrings.decode(""));

        // Only bits 16-23, 8-15 and 0-7 of each entry are written, as red, green and blue; the top
        // byte is dropped.
        int[] colors = palette.copyEntries();
        byte[] buffer = new byte[colors.length * 3];
        int j = 0;
        for (int color : colors) {
            byte r = (byte) ((color >> 16) & 255);
            byte g = (byte) ((color >> 8) & 255);
            byte b = (byte) (color & 255);
            buffer[j++] = r;
            buffer[j++] = g;
            buffer[j++] = b;
        }

        stream.writeAll(buffer);
    }

    public static byte[] readBytes(OffsetStream stream, int count) {
        if (stream == null)
            throw new ArgumentNullException(MessageStrings.decode(""));
        byte[] buffer = new byte[count];
        // Throws DataException unless exactly count bytes are read.
        if (stream.readInto(buffer) != buffer.length)
            throw new DataException(MessageStrings.decode(""));
        return buffer;
    }

    public static void writeSubBlocks(byte[] data, Stream stream) {
        int position = 0;
        if (data != null)
            while (position < data.length) {
                // Chunks hold at most 255 bytes, each written after its length byte: 600 bytes
                // become 255, 255 and 90, then the zero terminator below. Null or empty data
                // writes just the terminator.
                int size = MathHelper.min(255, data.length - position);
                stream.writeByte((byte) size);
                stream.write(data, position, size);
                position += size;
            }

        stream.writeByte((byte) 0);
    }

    public static byte[] readSubBlocks(OffsetStream stream) {
        return readSubBlocks(stream.getStream());
    }

    public static byte[] readSubBlocks(Stream stream) {
        byte[] result;
        // The start position is kept so the second pass can return to the first length byte.
        long start = stream.getPosition();
        int size = stream.readByte();
        if (size == -1) {
            // End of stream before any length byte yields a one-element array holding 0 rather
            // than an exception.
            return new byte[]{0};
        }
        int totalSize = 0;
        // first pass: sum the sub-block sizes up to the zero terminator
        while (size != 0) {
            totalSize += size;
            // Moves past this sub-block's data to reach the next length byte.
            stream.seek(size, 1);
            // End of stream before the zero terminator also yields the one-element array holding
            // 0.
            if ((size = stream.readByte()) == -1) {
                result = new byte[]{0};
                return result;
            }
        }

        // Knowing the total first lets the result be allocated once; e.g. sub-blocks of 255 and 10
        // bytes give 265 bytes.
        result = new byte[totalSize];
        stream.seek(start, 0);
        int position = 0;
        // second pass: copy the sub-block contents
        while (position < totalSize) {
            size = stream.readByte();
            // Each length byte is read again and its data is copied right after the previous
            // sub-block's data.
            if (stream.read(result, position, size) != size)
                throw new DataException(ErrorMessages.decode(""));
            position += size;
        }

        // Consumes the zero terminator so the stream ends just past the sub-block sequence.
        stream.readByte();
        return result;
    }
}
