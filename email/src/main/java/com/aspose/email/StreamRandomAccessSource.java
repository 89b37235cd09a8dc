/*
 * Serves positioned reads from a wrapped stream, closing it on release only when asked to.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class StreamRandomAccessSource extends RandomAccessSource
{
    private final boolean closeOnDispose;

    private Stream stream;

    public StreamRandomAccessSource(Stream stream, boolean closeOnDispose)
    {
        this.stream = stream;
        this.closeOnDispose = closeOnDispose;
    }

    @Override
    protected void onRelease()
    {
        if (closeOnDispose)
        {
            stream.close();
        }

        // After release the field is null, so any later read or length call throws
        // NullPointerException.
        stream = null;

        super.onRelease();
    }

    @Override
    int readAt(long position, byte[] buffer, int offset, int length)
    {
        // Each read moves the shared stream position first.
        stream.setPosition(position);
        return stream.read(buffer, offset, length);
    }

    @Override
    long getLength()
    {
        return stream.getLength();
    }
}
