/*
 * Keeps the transparency chunk's data as an uninterpreted byte array sized to the data length, so
 * a zero-length chunk yields an empty array. The bytes are read straight into the array held by
 * RawChunk.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.RawChunk;

class RawChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1951551059; // 'tRNS': 116 82 78 83
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        RawChunk chunk = new RawChunk();
        chunk.setData(new byte[length]);
        stream.read(chunk.getData(), 0, chunk.getData().length);
        return chunk;
    }
}
