/*
 * Static helpers for byte layouts shared by the GIF block readers: palettes stored as three bytes
 * per colour, fixed-length reads, and chains of length-prefixed sub-blocks closed by a zero byte.
 * Truncated input is reported with BmpException rather than returned as partial data.
 * readSubBlocks makes two passes and so needs a seekable stream that it can return to its start
 * position.
 */
package com.belvovio.parser.internal.c.a.i.t.gif;

import com.belvovio.parser.internal.lib.graphics.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.lib.graphics.imaging.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.graphics.ColorPalette2;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.BmpException;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.io2.Stream;

public final class GifStreams
{
    public static IBrushCollection readPalette(OffsetStream stream, int palSize)
    {
        if (stream == null)
            throw new ArgumentNullException2("stream");

        if (palSize <= 0)
            throw new NotSupportedException2("palSize");

        // Read palette.
        int palBufSize = palSize * 3;
        int[] colors = new int[palSize];

        byte[] palData = new byte[palBufSize];
        if (palBufSize != stream.read(palData))
            throw new BmpException("Cannot load palette. Not enough bytes to read from the stream.");

        final int mask = 0xFF000000;

        for (int i = 0; i < palSize; i++) {
            // Addition binds tighter than &, so this is (256 + b) & 255, which turns the signed
            // byte into 0..255: a stored -56 gives 200, which is then shifted into bits 16..23.
            int r = (256 + palData[3 * i] & 255) << 16;
            int g = (256 + palData[3 * i + 1] & 255) << 8;
            int b = 256 + palData[3 * i + 2] & 255;

            colors[i] = mask | r | g | b;
        }

        return new ColorPalette2(colors);
    }

    public static void writePalette(OffsetStream stream, IBrushCollection palette)
    {
        if (stream == null)
            throw new ArgumentNullException2("stream");

        if (palette == null)
            throw new ArgumentNullException2("palette");

        int[] colors = palette.getOffsets();
        byte[] values = new byte[colors.length * 3];
        int index = 0;

        for (int i = 0; i < colors.length; i++) {
            int color = colors[i];

            // Only bits 0..23 are written and the top byte of each colour is dropped, so a palette
            // of n colours writes exactly 3n bytes.
            byte red = (byte) ((color >> 16) & 0xFF);
            byte green = (byte) ((color >> 8) & 0xFF);
            byte blue = (byte) (color & 0xFF);

            values[index++] = red;
            values[index++] = green;
            values[index++] = blue;
        }

        stream.write(values);
    }

    public static byte[] readBytes(OffsetStream streamContainer, int valueCount)
    {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");

        byte[] values = new byte[valueCount];
        if (streamContainer.read(values) != valueCount)
            throw new BmpException("Cannot load data. There is not enough bytes to read from stream.");

        return values;
    }

    public static void writeSubBlocks(byte[] blockData, Stream stream)
    {
        // Write block data and terminator.
        if (blockData != null) {
            // Data is split into runs of at most 255 bytes, each preceded by its length: 600 bytes
            // go out as 255, 255 and 90. The zero terminator follows, and it is the only byte
            // written for null or empty data.
            for (int i = 0; i < blockData.length; i += 255) {
                int count = MathHelper.min(255, blockData.length - i);
                stream.writeByte((byte) (count & 0xFF));
                stream.write(blockData, i, count);
            }
        }

        stream.writeByte((byte) 0x00);
    }

    public static byte[] readSubBlocksFromStream(OffsetStream stream)
    {
        return readSubBlocks(stream.getBaseStream());
    }

    public static byte[] readSubBlocks(Stream stream)
    {
        // Saving initial position
        long initPos = stream.getPosition();

        // First reading block size of each sub block
        int blockSize = stream.readByte();
        int dataSize = 0;

        // A stream already at its end yields a one-byte array holding zero, not an exception.
        if (blockSize == -1) {
            return new byte[] { 0x00 };
        }

        // First pass sums the sub-block lengths by skipping each block's data, so the result can
        // be allocated once: sizes 3, 2 and 0 give dataSize 5.
        while (blockSize != 0) {
            dataSize += blockSize;

            stream.seek(blockSize, 1);
            blockSize = stream.readByte();

            if (blockSize == -1) {
                return new byte[] { 0x00 };
            }
        }

        byte[] extData = new byte[dataSize];

        // Second pass rewinds to the first length byte and copies each block's data in order. A
        // length of zero, or one that overruns the space left in extData, is rejected.
        stream.seek(initPos, 0);

        // Second reading sub blocks
        for (int index = 0; index < dataSize; ) {
            int subSize = stream.readByte();

            if (subSize <= 0 || subSize > dataSize - index)
                throw new BmpException("Cannot load application data. There is not enough bytes to read from stream.");

            if (stream.read(extData, index, subSize) != subSize)
                throw new BmpException("Cannot load application data. There is not enough bytes to read from stream.");

            index += subSize;
        }

        // After the counted data the next byte must be the zero terminator. When dataSize is 0,
        // this rereads the same zero byte that ended the first pass.
        blockSize = stream.readByte();

        if (blockSize != 0x00)
            throw new BmpException("Cannot load application data. The block terminator is expected after a sequence of data sub-blocks.");

        return extData;
    }
}
