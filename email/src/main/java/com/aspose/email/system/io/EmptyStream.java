/*
 * Stream that is always empty: it reports a length and position of 0, reads return nothing, and
 * writes, flush and setLength are ignored. Setting the position throws NotSupportedException,
 * while seek ignores its arguments and returns 0.
 */
package com.aspose.email.system.io;

import com.aspose.email.system.exceptions.NotSupportedException;

class EmptyStream extends Stream
{
    public EmptyStream()
    {
    }

    @Override
    public boolean canRead()
    {
        return true;
    }

    @Override
    public boolean canSeek()
    {
        return true;
    }

    @Override
    public boolean canWrite()
    {
        return true;
    }

    @Override
    public long getLength()
    {
        return 0;
    }

    @Override
    public long getPosition()
    {
        return 0;
    }

    @Override
    public void setPosition(long value)
    {
        throw new NotSupportedException(StringTable.lookup(""));
    }

    @Override
    public void flush()
    {
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        // Returning 0 bytes read, with -1 from readByte, is how callers see end of stream straight
        // away.
        return 0;
    }

    @Override
    public int readByte()
    {
        return -1;
    }

    @Override
    public long seek(long offset, int origin)
    {
        return 0;
    }

    @Override
    public void setLength(long value)
    {
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
    }

    @Override
    public void writeByte(byte value)
    {
    }
}
