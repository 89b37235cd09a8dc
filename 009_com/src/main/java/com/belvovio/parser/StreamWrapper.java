package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;

/**
 * Default stream wrapper.
 *
 */
final class StreamWrapper extends BinaryStream
{
    /**
     * Set to null on dispose, so every delegating member fails once the wrapper is disposed.
     */
    private BinaryStream baseStream;
    private final boolean leaveOpen;

    /**
     * Creates a new wrapper around a .NET-compatible stream.
     *
     * @param baseStream
     *              base stream to wrap.
     * @param leaveOpen
     *              "true" to leave the stream open after wrapper is disposed;
     *              "false" to take ownership over the stream and close it after wrapper is disposed.
     */
    public StreamWrapper(BinaryStream baseStream, boolean leaveOpen)
    {
        if (baseStream == null)
            throw new IllegalArgumentException("baseStream");

        this.baseStream = baseStream;
        this.leaveOpen = leaveOpen;
    }

    /**
     * All stream members below delegate straight to the base stream, so capabilities and position
     * are shared with it.
     */
    @Override
    public boolean canRead()
    {
        return baseStream.canRead();
    }

    @Override
    public boolean canSeek()
    {
        return baseStream.canSeek();
    }

    @Override
    public boolean canWrite()
    {
        return baseStream.canWrite();
    }

    @Override
    public long getLength()
    {
        return baseStream.getLength();
    }

    @Override
    public long getPosition()
    {
        return baseStream.getPosition();
    }

    @Override
    public void setPosition(long value)
    {
        baseStream.setPosition(value);
    }

    @Override
    public void flush()
    {
        baseStream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        return baseStream.read(buffer, offset, count);
    }

    @Override
    public int readByte()
    {
        return baseStream.readByte();
    }

    @Override
    public long seek(long offset, int origin)
    {
        return baseStream.seek(offset, origin);
    }

    @Override
    public void setLength(long value)
    {
        baseStream.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        baseStream.write(buffer, offset, count);
    }

    @Override
    protected void dispose(boolean disposing)
    {
        // The base stream is closed only when the wrapper owns it, that is when leaveOpen is
        // false.
        if (!leaveOpen && baseStream != null)
            baseStream.dispose();

        // Cleared in both cases, so a repeated dispose cannot dispose the base stream a second
        // time.
        baseStream = null;

        super.dispose(disposing);
    }
}
