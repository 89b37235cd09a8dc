/*
 * Adapts a Stream to PositionedReader. Each read first moves the stream to the requested offset.
 * On disposal the stream is closed only if this reader owns it.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class StreamPositionedReader extends PositionedReader {

    private Stream stream;
    private final boolean closeOnDispose;

    public StreamPositionedReader(Stream stream, boolean closeOnDispose) {
        this.stream = stream;
        this.closeOnDispose = closeOnDispose;
    }

    @Override
    protected void disposeCore()
    {
        // A stream the caller still owns is left open. The reference is cleared in either case, so
        // later reads fail.
        if ( closeOnDispose ) stream.close();
        stream = null;
        super.disposeCore();
    }


    @Override
    int readAt(long offset, byte[] buffer, int position, int count) {
        // Reading changes the wrapped stream's position, so other users of the same stream see it
        // moved.
        stream.setPosition(offset);
        return stream.read(buffer, position, count);
    }

    @Override
    long getLength()
    {
        return stream.getLength();
    }
}
