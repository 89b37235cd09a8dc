/*
 * Presents a ByteStream as a ByteSource with reads at given offsets, closing the stream on dispose
 * only when it was passed in as owned.
 */
package com.aspose.email;

import com.aspose.email.ByteStream;

final class StreamWrapper extends ByteSource
{
    private ByteStream stream;
    private boolean ownsStream;

    public StreamWrapper(ByteStream stream, boolean ownsStream)
    {
        super();
        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    protected final void dispose()
    {
        if (ownsStream)
        {
            stream.close();
        }

        // The reference is cleared either way, so readAt and getLength cannot be used after
        // dispose.
        stream = null;
        super.dispose();
    }

    /**
     * Seeks before every read, so the stream's position afterwards is just past the bytes read;
     * returns the read's count.
     */
    final int readAt(long offset, byte[] data, int offset2, int size)
    {
        stream.setPosition(offset);
        return stream.read(data, offset2, size);
    }

    final long getLength()
    {
        return stream.getLength();
    }
}
