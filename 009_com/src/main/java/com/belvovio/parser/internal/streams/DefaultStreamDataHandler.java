/*
 * Provides the default StreamDataHandler, which reads and writes data as GIF sub-blocks through
 * GifStreams. Each method rejects null arguments before delegating.
 */
package com.belvovio.parser.internal.streams;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.external.base.graphics.platform.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.gif.GifStreams;
import com.belvovio.parser.internal.io2.Stream;

public class DefaultStreamDataHandler implements StreamDataHandler
{
    @Override
    public byte[] readBytes(OffsetStream streamContainer)
    {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");
        // The bytes come from the sub-block sequence at the container's current position.
        return GifStreams.readSubBlocksFromStream(streamContainer);
    }

    @Override
    public void writeBytes(byte[] data, Stream stream)
    {
        if (data == null)
            throw new ArgumentNullException2("data");
        if (stream == null)
            throw new ArgumentNullException2("stream");
        GifStreams.writeSubBlocks(data, stream);
    }
}
