/*
 * Matches the significant-bits type but discards it: parseChunk returns null, so
 * ChunkReader.readChunk yields null for these chunks while still moving past them.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;

class NullChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1933723988; // 'sBIT': 115 66 73 84
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        return null;
    }
}
