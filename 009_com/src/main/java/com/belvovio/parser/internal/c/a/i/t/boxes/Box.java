/*
 * Base type for a box that reports its byte length through getSize and writes itself through
 * write, reading its values from the shared encoder source.
 */
package com.belvovio.parser.internal.c.a.i.t.boxes;

import com.belvovio.parser.internal.c.a.i.t.jpeg2000.Jpeg2000PrecinctEncoder;
import com.belvovio.parser.internal.c.a.i.t.streams.StreamWriter;

public abstract class Box
{
    protected final Jpeg2000PrecinctEncoder source;

    protected Box(Jpeg2000PrecinctEncoder source)
    {
        this.source = source;
    }

    public abstract long getSize();
    public abstract void write(StreamWriter writer);
}
