/*
 * Reads physical pixel dimensions as a 32-bit X value, a 32-bit Y value and a one-byte unit, nine
 * bytes in all. The length is not checked, because ChunkReader.readChunk realigns to the CRC field
 * afterwards.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.PhysicalDimensionsChunk;

class PhysicalDimensionsChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1883789683; // 'pHYs': 112 72 89 115
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        PhysicalDimensionsChunk chunk = new PhysicalDimensionsChunk();
        chunk.setX(stream.readInt32());
        chunk.setY(stream.readInt32());
        chunk.setUnit(stream.readByte());
        return chunk;
    }
}
