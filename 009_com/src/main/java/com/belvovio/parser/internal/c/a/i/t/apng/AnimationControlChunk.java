/*
 * Holds the frame count and play count of an animation control chunk and writes them back as a
 * 12-byte body headed by the type code that ApngChunkTypes registers as acTL.
 */
package com.belvovio.parser.internal.c.a.i.t.apng;

import com.belvovio.parser.internal.core.engine.imaging.impl.png.Chunk;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

/**
 * Animation control chunk.
 */
public class AnimationControlChunk extends Chunk
{
    private int numFrames;
    private int numPlays;
    
    /**
     * Gets number of frames.
     */
    public final int getNumFrames()
    {
        return numFrames;
    }
    
    public final void setNumFrames(int value)
    {
        numFrames = value;
    }
    
    /**
     * Gets number of plays.
     */
    public final int getNumPlays()
    {
        return numPlays;
    }
    
    public final void setNumPlays(int value)
    {
        numPlays = value;
    }
    
    @Override
    protected byte[] serialize()
    {
        // Layout: type code at offset 0, frame count at 4, play count at 8. The 0xFFFFFFFFL mask
        // widens a negative int to its unsigned 32-bit value, so -1 is written as 4294967295.
        byte[] data = new byte[12];
        
        ByteConverter.writeUint32(1633899596L, data, 0);
        ByteConverter.writeUint32((long)(numFrames & 0xFFFFFFFFL), data, 4);
        ByteConverter.writeUint32((long)(numPlays & 0xFFFFFFFFL), data, 8);
        
        return data;
    }
}
