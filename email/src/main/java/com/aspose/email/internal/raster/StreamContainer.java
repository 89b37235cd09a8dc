package com.aspose.email.internal.raster;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.system.io.Stream;

/**
 * The byte reader/writer over a Stream as the GIF and TIFF code names it.
 */
public class StreamContainer extends ByteStreamWrapper
{
    private long markedPosition;

    public StreamContainer(Stream stream)
    {
        super(stream);
    }

    /** Remembers the current position as the mark. */
    public void mark()
    {
        markedPosition = getPosition();
    }

    /** The position remembered by the last mark() (0 before any). */
    public long getMarkedPosition()
    {
        return markedPosition;
    }

    /** Moves to the absolute position. */
    public void restorePosition(long position)
    {
        setPosition(position);
    }
}
