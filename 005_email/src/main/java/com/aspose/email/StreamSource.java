/*
 * Adapts a Stream to RandomAccessSource. readAt seeks to the offset and then reads, so it moves
 * the wrapped stream's position. Release closes the stream only when it was passed in as owned.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class StreamSource extends RandomAccessSource
{
    private Stream stream;
    private final boolean ownsStream;

    public StreamSource(Stream stream, boolean ownsStream)
    {
        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    @Override
    protected void releaseResources()
    {
        if (ownsStream)
        {
            stream.close();
        }
        // The reference is dropped whether or not the stream is owned, so readAt and size must not
        // be called after release.
        stream = null;
        super.releaseResources();
    }

    @Override
    int readAt(long offset, byte[] buffer, int index, int count)
    {
        stream.setPosition(offset);
        return stream.read(buffer, index, count);
    }

    @Override
    long size()
    {
        return stream.getLength();
    }
}
