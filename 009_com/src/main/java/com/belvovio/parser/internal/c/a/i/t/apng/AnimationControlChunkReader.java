/*
 * Recognises the animation control chunk by its type code and turns the chunk body into an
 * AnimationControlChunk, while ChunkReader handles framing and the CRC.
 */
package com.belvovio.parser.internal.c.a.i.t.apng;

import com.belvovio.parser.internal.core.engine.imaging.impl.io.UnderlyingStream;
import com.belvovio.parser.internal.core.engine.imaging.impl.png.Chunk;

/**
 * Animation control chunk reader.
 */
public class AnimationControlChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1633899596;
    }
    
    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        AnimationControlChunk chunk = new AnimationControlChunk();
        // Reads the frame count, then the play count. length goes unused because readChunk moves
        // to the chunk end afterwards.
        chunk.setNumFrames(stream.readInt32());
        chunk.setNumPlays(stream.readInt32());
        return chunk;
    }
}
