/*
 * Builds a chromaticity chunk from eight 32-bit integers, read in the order white point, red,
 * green, blue, each as an x then y pair into Point2. The length is not checked, because
 * ChunkReader.readChunk realigns the stream to the CRC field after parsing.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.ChromaticityChunk;
import com.belvovio.parser.internal.graphics.Point2;

class ChromaticityChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1665684045; // 'cHRM': 99 72 82 77
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        ChromaticityChunk chunk = new ChromaticityChunk();
        chunk.setWhitePoint(new Point2(stream.readInt32(), stream.readInt32()));
        chunk.setRed(new Point2(stream.readInt32(), stream.readInt32()));
        chunk.setGreen(new Point2(stream.readInt32(), stream.readInt32()));
        chunk.setBlue(new Point2(stream.readInt32(), stream.readInt32()));
        return chunk;
    }
}
