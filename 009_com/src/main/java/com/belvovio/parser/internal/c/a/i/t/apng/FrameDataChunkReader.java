/*
 * Parses a frame data chunk by reading its sequence number and recording where the rest of the
 * frame data lies, without reading that data.
 */
package com.belvovio.parser.internal.c.a.i.t.apng;

import com.belvovio.parser.internal.core.engine.imaging.impl.io.UnderlyingStream;
import com.belvovio.parser.internal.core.engine.imaging.impl.png.Chunk;

/**
 * Frame data chunk reader.
 */
public class FrameDataChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1717846356;
    }
    
    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        FrameDataChunk chunk = new FrameDataChunk();
        
        chunk.setSequenceNumber(stream.readInt32());
        
        chunk.setDataOffset(stream.getBaseStream().getPosition());
        chunk.setSourceStream(stream.getBaseStream());
        // The data follows the 4-byte sequence number, so a length of 1004 gives 1000, and any
        // length below 4 gives 0.
        chunk.setDataLength(Math.max(0, length - 4));
        
        return chunk;
    }
}
