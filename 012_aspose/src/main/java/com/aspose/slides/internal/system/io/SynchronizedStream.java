/*
 * Wraps a ByteStream so that calls made on the wrapper from several threads run one at a time.
 * Each overridden member takes the same lock object before calling the wrapped stream and returns
 * any result after leaving the block. Calls made on the wrapped stream directly do not take this
 * lock.
 */
package com.aspose.slides.internal.system.io;

// Forwards every call to the wrapped stream while holding a private lock.
class SynchronizedStream extends ByteStream
{
    private ByteStream stream;

    /**
     * A private object rather than this, so code outside the class cannot take the lock and hold
     * up the stream.
     */
    private Object lock;

    /**
     * Each wrapper creates its own lock, so two wrappers around one stream do not exclude each
     * other.
     */
    SynchronizedStream(ByteStream stream)
    {
        this.stream = stream;
        lock = new Object();
    }

    @Override
    public boolean canRead()
    {
        boolean canRead;

        synchronized (lock)
        {
            canRead = stream.canRead();
        }

        return canRead;
    }

    @Override
    public boolean canSeek()
    {
        boolean canSeek;

        synchronized (lock)
        {
            canSeek = stream.canSeek();
        }

        return canSeek;
    }

    @Override
    public boolean canWrite()
    {
        boolean canWrite;

        synchronized (lock)
        {
            canWrite = stream.canWrite();
        }

        return canWrite;
    }

    @Override
    public long getPosition()
    {
        long position;

        synchronized (lock)
        {
            position = stream.getPosition();
        }

        return position;
    }

    @Override
    public long getLength()
    {
        long length;

        synchronized (lock)
        {
            length = stream.getLength();
        }

        return length;
    }

    @Override
    public void setPosition(long value)
    {
        synchronized (lock)
        {
            stream.setPosition(value);
        }
    }

    @Override
    public void flush()
    {
        synchronized (lock)
        {
            stream.flush();
        }
    }

    /**
     * The count comes from the wrapped stream and is returned after the lock has been released.
     */
    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        int len = 0;

        synchronized (this.lock)
        {
            len = stream.read(buffer, offset, count);
        }

        return len;
    }

    @Override
    public int readByte()
    {
        int result;

        synchronized (lock)
        {
            result = stream.readByte();
        }

        return result;
    }

    /**
     * A seek and the read or write that follows it are separate locked calls, so another thread
     * can move the position between them.
     */
    @Override
    public long seek(long offset, int origin)
    {
        long result;

        synchronized (lock)
        {
            result = stream.seek(offset, origin);
        }

        return result;
    }

    @Override
    public void setLength(long value)
    {
        synchronized (lock)
        {
            stream.setLength(value);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        synchronized (lock)
        {
            stream.write(buffer, offset, count);
        }
    }

    @Override
    public void writeByte(byte value)
    {
        synchronized (lock)
        {
            stream.writeByte(value);
        }
    }
}
