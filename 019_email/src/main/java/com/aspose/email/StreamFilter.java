/*
 * Base for stream filters. copyTo pipes a source into a destination through a BufferedPipeStream
 * bound to this filter, and events arriving through dispatch go to handle, which does nothing
 * unless a subclass overrides it.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class StreamFilter implements ImapEventSink
{
    int bufferSize = 4096;
    boolean synchronous;
    int chunkSize = 65536;

    public final void copyTo(Stream source, Stream destination)
    {
        // Only the destination is checked here; it is flushed once the whole pipe has been copied.
        if (destination == null)
        {
            throw new ArgumentNullException("destinationStream");
        }
        else
        {
            BufferedPipeStream pipe = new BufferedPipeStream(source, this);
            StreamHelper.copyTo(pipe, destination);
            destination.flush();
        }
    }

    abstract FilterStage createFilter(Stream stream, BufferedPipeStream pipe);

    @Override
    public final void dispatch(int eventId, Object data)
    {
        this.handle(eventId, data);
    }

    void handle(int eventId, Object data)
    {
    }

    final int getBufferSize()
    {
        return this.bufferSize;
    }

    final int getChunkSize()
    {
        return this.chunkSize;
    }
}
