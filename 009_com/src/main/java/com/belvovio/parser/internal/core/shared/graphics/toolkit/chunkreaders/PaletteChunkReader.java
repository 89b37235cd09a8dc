/*
 * Decodes a palette chunk of RGB byte triples into opaque packed colours held by ColorPalette2.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.PaletteChunk;
import com.belvovio.parser.internal.graphics.ColorPalette2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifException;

class PaletteChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1347179589; // 'PLTE': 80 76 84 69
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        // A length not divisible by 3 throws, while length 0 passes and gives an empty palette.
        if (length % 3 != 0)
        {
            throw new UnsupportedFormatException("Corrupted palette segment.");
        }

        int[] ints = new int[length / 3];
        byte[] buffer = new byte[length];

        // A short read throws ExifException before any colour is built.
        if (stream.read(buffer, 0, buffer.length) < length)
        {
            throw new ExifException("Corrupted stream");
        }

        int idx = 0;

        // Each triple becomes 0xFFRRGGBB: bytes 0x10, 0x20, 0x30 give 0xFF102030. The & 0xFF stops
        // bytes above 0x7F from sign-extending into the higher bytes.
        for (int i = 0; i < length; i += 3)
        {
            int z = 255; // ALPHA
            z = (z << 8) | (((buffer[i]) & 0xFF));
            z = (z << 8) | (((buffer[i + 1]) & 0xFF));
            z = (z << 8) | (((buffer[i + 2]) & 0xFF));
            ints[idx++] = z;
        }

        PaletteChunk chunk = new PaletteChunk(new ColorPalette2(ints));
        return chunk;
    }
}
