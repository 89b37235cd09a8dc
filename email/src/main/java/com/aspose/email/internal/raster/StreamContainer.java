package com.aspose.email.internal.raster;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.system.io.Stream;

/**
 * The byte reader/writer over a Stream as the 017 GIF and TIFF code names it.
 */
public class StreamContainer extends ByteStreamWrapper
{
    public StreamContainer(Stream stream)
    {
        super(stream);
    }

    /** Moves to the absolute position. */
    public void restorePosition(long position)
    {
        setPosition(position);
    }
}
