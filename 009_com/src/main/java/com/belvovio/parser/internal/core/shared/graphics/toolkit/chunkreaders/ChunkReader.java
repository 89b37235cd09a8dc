/*
 * Base class for the per-type chunk parsers. Subclasses supply a type code and parseChunk, while
 * readChunk handles the shared frame of length field, type field, data and trailing CRC.
 * ChunkReaderRegistry uses matches to pick a reader, and readChunk then parses from the length
 * field onward. CRC checking is switched on only by the RenderState passed in.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.ChunkType;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.rendering.LegacyFontOptions;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.core.shared.imaging.system.compression.Crc32Calculator;
import com.belvovio.parser.internal.runtime.EnumFormatter;

public abstract class ChunkReader
{
    /**
     * True for the header, data, palette and end types; for these, truncation and CRC mismatch
     * under checking become exceptions instead of null results.
     */
    public final boolean isCritical()
    {
        int chunkType = getChunkType();
        return chunkType == 1229472850 // 'IHDR': 73 72 68 82
                || chunkType == 1229209940 // 'IDAT': 73 68 65 84
                || chunkType == 1347179589 // 'PLTE': 80 76 84 69
                || chunkType == 1229278788; // 'IEND': 73 69 78 68
    }

    public abstract int getChunkType();

    /**
     * Expects the stream at a length field, skips those four bytes and compares the following
     * 32-bit type, leaving the stream eight bytes further on.
     */
    public final boolean matches(UnderlyingStream stream)
    {
        stream.seek(4L, 1);
        return stream.readInt32() == getChunkType();
    }

    public final Chunk readChunk(UnderlyingStream stream, RenderState state)
    {
        // Checking is on when the state's scale is 0, or when the state is a LegacyFontOptions
        // with bold set; a null state leaves it off.
        boolean verifyCrc = false;

        if (state != null)
        {
            int scale = state.getScale();
            if (scale == 0)
            {
                verifyCrc = true;
            }
            else if (state instanceof LegacyFontOptions)
            {
                LegacyFontOptions legacyFontOptions = (LegacyFontOptions) state;
                if (legacyFontOptions.isBold())
                {
                    verifyCrc = true;
                }
            }
        }

        int dataLength = stream.readInt32();
        stream.seek(4L, 1); // skip the chunk type

        // Points at the CRC field: a chunk at 100 has its type at 104 and data from 108, so with
        // length 13 the CRC sits at 121.
        long nextChunkPosition = stream.getPosition() + dataLength;

        // A negative length, or a CRC position at or past the end, rejects the chunk; unless it is
        // critical and checked, the stream advances four bytes and null is returned.
        if (dataLength < 0 || nextChunkPosition >= stream.getLength())
        {
            if (isCritical() && verifyCrc)
            {
                throw new UnsupportedFormatException("Unexpected end of file");
            }

            stream.seek(4L, 1);
            return null;
        }

        // The next step resets the position, so a parser may consume fewer bytes than the data
        // length.
        Chunk chunk = parseChunk(stream, dataLength);

        // move to the CRC field
        stream.setPosition(nextChunkPosition);

        if (stream.getPosition() + 4 > stream.getLength())
        {
            if (verifyCrc)
            {
                throw new UnsupportedFormatException("Unexpected end of file");
            }

            return chunk;
        }

        if (verifyCrc)
        {
            // A mismatch throws for critical types, naming the type through ChunkType, and drops
            // other chunks by returning null.
            if (!verifyCrc(stream, dataLength))
            {
                if (isCritical())
                {
                    throw new UnsupportedFormatException(
                            StringHelper.formatWithArgs(
                                    "Invalid CRC in the '{0}' chunk.",
                                    new Object[]{EnumFormatter.toString(ChunkType.class, getChunkType())}));
                }

                return null;
            }
        }
        else
        {
            stream.seek(4, 1); // skip the CRC field
        }

        return chunk;
    }

    protected abstract Chunk parseChunk(UnderlyingStream stream, int length);

    /**
     * Seeks back over the data and type (from 121 back 17 bytes to 104 in the example above) and
     * computes CRC-32 over those 4 + dataLength bytes of the base stream. It then reads the stored
     * value from stream.
     */
    private static boolean verifyCrc(UnderlyingStream stream, int dataLength)
    {
        //compute checksum
        stream.seek((-dataLength - 4L), 1);
        long actualCrc = Crc32Calculator.computeCrc(stream.getBaseStream(), 4 + dataLength);
        //read checksum
        long expectedCrc = stream.readInt32();
        return actualCrc == expectedCrc;
    }
}
