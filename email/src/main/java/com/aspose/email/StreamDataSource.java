/*
 * Reads from a wrapped Stream at absolute positions by setting the stream position before each
 * read. On release it closes the stream only if it owns it, then drops the reference.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class StreamDataSource extends RandomAccessSource
{
    private final boolean ownsStream;
    private Stream stream;

    public StreamDataSource(Stream underlyingStream, boolean ownsStream)
    {
        stream = underlyingStream;
        this.ownsStream = ownsStream;
    }

    @Override
    protected void onRelease()
    {
        if (ownsStream)
        {
            stream.close();
        }

        // Once the reference is cleared, readAt and getLength must not be called again.
        stream = null;
        super.onRelease();
    }

    @Override
    int readAt(long position, byte[] buffer, int offset, int count)
    {
        stream.setPosition(position);
        // The stream may return fewer bytes than count, and that number is passed back unchanged.
        return stream.read(buffer, offset, count);
    }

    @Override
    long getLength()
    {
        return stream.getLength();
    }
}
