/*
 * Parses the end marker, whose data must be empty.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.EndChunkWriter;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifException;

class EndChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1229278788; // 'IEND': 73 69 78 68
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        // Any nonzero length throws ExifException; with length 0 nothing is read and an
        // EndChunkWriter instance is returned as the parsed chunk.
        if (length != 0)
        {
            throw new ExifException("Invalid end of image marker.");
        }

        return new EndChunkWriter();
    }
}
