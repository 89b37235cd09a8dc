/*
 * Matches the frame control chunk by its type code and reads the fields into a FrameControlChunk,
 * in the same order that FrameControlChunk.serialize writes them after the type code.
 */
package com.belvovio.parser.internal.c.a.i.t.apng;

import com.belvovio.parser.internal.core.engine.imaging.impl.io.UnderlyingStream;
import com.belvovio.parser.internal.core.engine.imaging.impl.png.Chunk;

/**
 * Frame control chunk reader.
 */
public class FrameControlChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1717785676;
    }
    
    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        FrameControlChunk chunk = new FrameControlChunk();
        chunk.setSequenceNumber(stream.readInt32());
        chunk.setWidth(stream.readInt32());
        chunk.setHeight(stream.readInt32());
        chunk.setXOffset(stream.readInt32());
        chunk.setYOffset(stream.readInt32());
        // The delay parts are 16-bit reads and the operation codes are single bytes, which with
        // the five 32-bit fields makes 26 bytes. length is not checked against that size.
        chunk.setDelayNumerator(stream.readInt16());
        chunk.setDelayDenominator(stream.readInt16());
        chunk.setDisposeOp((byte)stream.readByte());
        chunk.setBlendOp((byte)stream.readByte());
        return chunk;
    }
}
