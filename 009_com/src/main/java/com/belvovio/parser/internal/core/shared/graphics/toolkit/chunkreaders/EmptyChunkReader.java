/*
 * Recognises the compressed-text type but reads none of its data and returns an empty TextChunk;
 * ChunkReader.readChunk moves past the data by repositioning to the CRC field.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.TextChunk;

class EmptyChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 2052348020; // 'zTXt': 122 84 88 116
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        Chunk chunk = new TextChunk();
        return chunk;
    }
}
