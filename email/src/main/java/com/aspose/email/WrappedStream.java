/*
 * Wraps another Stream and passes each property and read, write, seek, flush and close call
 * straight to it. Subclasses can override the non-final members: canWrite, flush, close, read and
 * write. SevenBitStream overrides write this way.
 */
package com.aspose.email;

class WrappedStream extends com.aspose.email.system.io.Stream
{
    private com.aspose.email.system.io.Stream stream;

    /**
     * Leaves the wrapped stream null, and no setter exists. The final members would then throw
     * NullPointerException, so only the overridable ones can be made to work.
     */
    WrappedStream()
    {
    }

    WrappedStream(com.aspose.email.system.io.Stream stream)
    {
        this.stream = stream;
    }

    final com.aspose.email.system.io.Stream getStream()
    {
        return this.stream;
    }

    public final boolean canRead()
    {
        return this.stream.canRead();
    }

    public final boolean canSeek()
    {
        return this.stream.canSeek();
    }

    public boolean canWrite()
    {
        return this.stream.canWrite();
    }

    public final long getLength()
    {
        return this.stream.getLength();
    }

    public final long getPosition()
    {
        return this.stream.getPosition();
    }

    public final void setPosition(long value)
    {
        this.stream.setPosition(value);
    }

    public void flush()
    {
        this.stream.flush();
    }

    public void close()
    {
        this.stream.close();
    }

    public int read(byte[] buffer, int offset, int count)
    {
        return (this.stream.read(buffer, offset, count));
    }

    public final long seek(long offset, int origin)
    {
        return (this.stream.seek(offset, origin));
    }

    public final void setLength(long value)
    {
        this.stream.setLength(value);
    }

    /**
     * Subclasses can check or change the bytes before calling this method to pass them on.
     */
    public void write(byte[] buffer, int offset, int count)
    {
        this.stream.write(buffer, offset, count);
    }
}
