/*
 * Static helpers for GIF-style stream data: reading a palette of RGB triples into an indexed
 * palette of ARGB ints and writing one back, reading an exact byte count, and writing or reading
 * data split into length-prefixed sub-blocks ended by a zero byte. Each reader throws
 * ImageLoadException when the stream yields fewer bytes than it needs.
 */
package com.belvovio.parser.internal.c.a.i.t.gif2;

import com.belvovio.parser.internal.core.lib.imaging.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.lib.imaging.engine.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.lib.imaging.engine.arrays.ArrayFactory;
import com.belvovio.parser.internal.buffers.ColorHelper;
import com.belvovio.parser.internal.buffers.IndexedPalette;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.BitstreamReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.loading.ImageLoadException;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.io2.Stream;

public class BlockWriter {
    /**
     * Reads palSize entries of three bytes each, red then green then blue, and converts each to an
     * ARGB int through ColorHelper; a palSize of zero or less is rejected before any read.
     */
    public static BitstreamReader readPalette(OffsetStream loadPixelsDataStream, int palSize) {
        if (loadPixelsDataStream == null) {
            throw new ArgumentNullException2("stream");
        }
        if (palSize <= 0) {
            throw new NotSupportedException2("palSize");
        }

        int bytesCount = 3 * palSize;
        int[] pixelsBuff = ArrayFactory.newIntArray(palSize);
        byte[] palBuff = new byte[bytesCount];
        // A 256-entry palette needs 768 bytes; any shorter read throws.
        if (bytesCount != loadPixelsDataStream.readBytes(palBuff)) {
            throw new ImageLoadException("Cannot load palette. Not enough bytes to read from the stream.");
        }

        for (int i = 0; i < palSize; i++) {
            // The "& 0xFF" turns each signed byte into a 0-255 channel value before the color is
            // built.
            pixelsBuff[i] = ColorHelper.toArgb(ColorHelper.createColor(palBuff[3 * i] & 0xFF, palBuff[3 * i + 1] & 0xFF, palBuff[3 * i + 2] & 0xFF));
        }
        return new IndexedPalette(pixelsBuff);
    }

    public static void writePalette(OffsetStream stream, BitstreamReader palette) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }
        if (palette == null) {
            throw new ArgumentNullException2("palette");
        }

        // Writes three bytes per palette entry and drops the alpha byte of each int, so 0xFF102030
        // becomes 0x10, 0x20, 0x30.
        int[] pal = palette.getPalette();
        byte[] buff = new byte[pal.length * 3];
        int ofs = 0;
        for (int i = 0; i < pal.length; i++) {
            int color = pal[i];
            byte r = (byte)((color >> 16) & 0xFF);
            byte g = (byte)((color >> 8) & 0xFF);
            byte b = (byte)(color & 0xFF);
            buff[ofs++] = r;
            buff[ofs++] = g;
            buff[ofs++] = b;
        }
        stream.writeBytes(buff);
    }

    public static byte[] readBytes(OffsetStream streamContainer, int bytesCount) {
        if (streamContainer == null) {
            throw new ArgumentNullException2("streamContainer");
        }

        byte[] result = new byte[bytesCount];
        if (streamContainer.readBytes(result) != bytesCount) {
            throw new ImageLoadException("Cannot load data. There is not enough bytes to read from stream.");
        }
        return result;
    }

    /**
     * Splits the data into chunks of at most 255 bytes, each preceded by its length byte, then
     * always writes a zero terminator; 600 bytes become chunks of 255, 255 and 90, and null or
     * empty data writes only the terminator.
     */
    public static void writeSubBlocks(byte[] bytes, Stream stream) {
        if (bytes != null) {
            int ofs = 0;
            while (ofs < bytes.length) {
                int block = MathHelper.min(255, bytes.length - ofs);
                stream.writeByte((byte)block);
                stream.write(bytes, ofs, block);
                ofs += block;
            }
        }
        stream.writeByte((byte)0);
    }

    public static byte[] readSubBlocks(OffsetStream stream) {
        return readSubBlockData(stream.getStream());
    }

    /**
     * Works in two passes: the first walks the length bytes, seeking past each chunk, to total the
     * size; the second copies each chunk into one array. For chunks of 3 and 2 bytes followed by
     * 0, cnt is 5. Reaching end of stream in the first pass returns a one-byte array holding zero
     * instead of throwing.
     */
    public static byte[] readSubBlockData(Stream stream) {
        long ofs = stream.getPosition();
        int block = stream.readByte();
        if (block == -1) {
            return new byte[]{(byte)0};
        }
        int cnt = 0;
        // First pass: sum the sub-block sizes up to the terminator
        while (block != 0) {
            cnt += block;
            stream.seek(block, 1);
            block = stream.readByte();
            if (block == -1) {
                return new byte[]{(byte)0};
            }
        }

        byte[] result = new byte[cnt];
        // Returns to the first length byte, saved before the first pass.
        stream.seek(ofs, 0);

        for (int i = 0; i < result.length; ) {
            block = stream.readByte();
            int loaded = stream.read(result, i, block);
            if (loaded != block) {
                throw new ImageLoadException("Cannot load application data. There is not enough bytes to read from stream.");
            }
            i += block;
        }
        // Consumes the zero terminator so the stream ends just past the sub-block sequence.
        stream.readByte();
        return result;
    }
}
