/*
 * Frame data chunk: adds a sequence number to a StreamChunk, whose frame data is located by offset
 * and length in a source stream.
 */
package com.belvovio.parser.internal.c.a.i.t.apng;

import com.belvovio.parser.internal.core.engine.imaging.impl.png.StreamChunk;

/**
 * Frame data chunk.
 */
public class FrameDataChunk extends StreamChunk
{
    private int sequenceNumber;
    
    /**
     * Gets sequence number.
     */
    public final int getSequenceNumber()
    {
        return sequenceNumber;
    }
    
    public final void setSequenceNumber(int value)
    {
        sequenceNumber = value;
    }
}
