/*
 * Reads the gamma chunk as one 32-bit integer and stores it unchanged in GammaChunk. The length is
 * not checked, and any extra bytes are skipped when ChunkReader.readChunk moves to the CRC field.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.GammaChunk;

class GammaChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1732332865; // 'gAMA': 103 65 77 65,
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        GammaChunk chunk = new GammaChunk();
        chunk.setGamma(stream.readInt32());
        return chunk;
    }
}
