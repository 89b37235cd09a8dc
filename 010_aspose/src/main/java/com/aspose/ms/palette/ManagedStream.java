/*
 * Wraps a SeekableStream, tags it as memory or disk storage, and keeps a tracked length that
 * StorageManager adds up against its limits. Each write or length change first passes the new size
 * to StorageManager.growAllocation. That call may throw on a disk limit, or it may swap the inner
 * stream for a disk file through reset; only after it returns does the call reach the inner stream
 * and the tracked length update. Reads, seeks and position calls pass straight through. Disposal
 * closes the inner stream and removes this wrapper from StorageManager's list.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

final class ManagedStream extends SeekableStream
{
    private SeekableStream inner;
    private int kind;
    /**
     * Holds the length last reported to StorageManager; growAllocation measures growth against
     * this value, not against the inner stream's length.
     */
    private long trackedLength;

    public ManagedStream(SeekableStream inner, int kind)
    {
        this.inner = inner;
        this.kind = kind;
        this.trackedLength = this.inner.getLength();
    }

    public int getKind()
    {
        return kind;
    }

    public long getTrackedLength()
    {
        return trackedLength;
    }

    @Override
    public long getLength()
    {
        return inner.getLength();
    }

    @Override
    public boolean canRead()
    {
        return inner.canRead();
    }

    @Override
    public boolean canSeek()
    {
        return inner.canSeek();
    }

    @Override
    public boolean canWrite()
    {
        return inner.canWrite();
    }

    @Override
    public long getPosition()
    {
        return inner.getPosition();
    }

    @Override
    public void setPosition(long value)
    {
        inner.setPosition(value);
    }

    /**
     * Disposes the current inner stream and adopts the new one. The tracked length is kept, so
     * after a change of kind the same byte count is counted toward the other kind's usage.
     */
    public void reset(SeekableStream inner, int kind)
    {
        disposeInner();

        this.inner = inner;
        this.kind = kind;
    }


    @Override
    public void write(byte[] value, int offset, int count)
    {
        // Invalid arguments count as zero bytes, so the growth check sees no new size.
        int assume = value != null && offset >= 0 && count >= 0 && (offset + count) <= value.length ? count : 0;
        // The new length is the end of the write or the current length, whichever is larger.
        // Writing 10 bytes at position 95 of a 100-byte stream gives 105.
        long newLength = MathHelper.maxLong(getPosition() + assume, getLength());
        // This must run before the write, because it may replace inner with a disk stream that the
        // write then goes to.
        StorageManager.growAllocation(this, newLength);
        inner.write(value, offset, count);
        this.trackedLength = newLength;
    }

    @Override
    public void writeByte(byte value)
    {
        long newLength = MathHelper.maxLong(getPosition() + 1, getLength());
        StorageManager.growAllocation(this, newLength);
        inner.writeByte(value);
        this.trackedLength = newLength;
    }

    @Override
    public void flush()
    {
        inner.flush();
    }

    @Override
    public int read(byte[] value, int offset, int count)
    {
        return inner.read(value, offset, count);
    }

    @Override
    public long seek(long offset, int origin)
    {
        return inner.seek(offset, origin);
    }

    @Override
    public void setLength(long value)
    {
        // A call with the same size skips accounting. A smaller size passes through
        // growAllocation, which ignores non-positive growth, and then lowers the tracked length.
        if (value != inner.getLength())
        {
            StorageManager.growAllocation(this, value);
            inner.setLength(value);
            this.trackedLength = value;
        }
    }


    @Override
    protected void dispose(boolean disposing)
    {
        if (disposing)
        {
            try
            {
                disposeInner();
            }
            finally
            {
                // Runs in finally so the wrapper leaves the tracked list even if closing the inner
                // stream throws.
                StorageManager.untrack(this);
            }
        }
        super.dispose(disposing);
    }

    private void disposeInner()
    {
        inner.dispose();
    }
}
