package com.belvovio.parser.internal.c.a.e.i.dt.stream;

import com.belvovio.parser.internal.drawing2.Geometry;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

/**
    A helper class to mirror a ByteStream, with an option to leave the original ByteStream open.
    Extend this class if you want to expose ByteStream APIs not already exposed by this StreamWrapper class.
*/
public class StreamWrapper extends Geometry
{
    private final ByteStream stream;

    private final boolean leaveOpen;

    /**
     * Same as passing leaveOpen false.
     */
    public StreamWrapper(ByteStream stream)
    {
        this(stream, false);
    }

    /**
     * Stores both values as given; a null stream is not rejected here.
     */
    public StreamWrapper(ByteStream stream, boolean leaveOpen)
    {
        this.stream = stream;
        this.leaveOpen = leaveOpen;
    }

    public ByteStream getStream()
    {
        return stream;
    }
}
