/*
 * Wraps a source stream in a read-only stream that reads it in chunks of bufferSize bytes and
 * remembers the last lookbackSize bytes it handed out. read serves bytes from the chunk buffer,
 * refilling it from the source when it runs empty, and copies the newest bytes into the lookback
 * array. setPosition allows only a short backward move: it arms a replay, and the next reads
 * return those remembered bytes before the buffer resumes. The source is never seeked, and
 * disposing this stream disposes the source too.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class SeekBackStream extends Stream
{
    private final Stream source;
    private final byte[] buffer;
    private int bufferPos;
    private int bufferLen;
    private final int bufferSize;
    private long position;
    private final int lookbackSize;
    /**
     * Holds the most recent bytes delivered from the chunk buffer, newest at the end.
     */
    private final byte[] lookback;
    /**
     * Number of bytes, counted back from the end of lookback, still to be replayed.
     */
    private int replayCount;
    private boolean replaying;

    public SeekBackStream(Stream source, int bufferSize)
    {
        // Uses a lookback of 100 bytes.
        this(source, bufferSize, 100);
    }

    public SeekBackStream(Stream source, int bufferSize, int lookbackSize)
    {
        this.source = source;
        this.bufferSize = bufferSize;
        this.buffer = new byte[this.bufferSize];
        this.bufferPos = 0;
        this.bufferLen = 0;
        this.position = 0;

        this.lookbackSize = lookbackSize;
        this.lookback = new byte[this.lookbackSize];
        this.replayCount = 0;
        this.replaying = false;
    }

    private void fillBuffer()
    {
        // Overwrites the whole chunk. A source read of 0 bytes is treated as end of data by read.
        bufferLen = source.read(buffer, 0, bufferSize);
        bufferPos = 0;
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        // Loops until count bytes are copied or the source is exhausted, so one call can return
        // replayed bytes followed by fresh ones.
        int totalRead = 0;
        while (totalRead < count)
        {
            if (replaying)
            {
                // If replaying bytes (after seek), use bytes from the lookback buffer instead
                int replayAmount = MathHelper.min(replayCount, count - totalRead);

                // Copy sequential block of data
                Array.copy(Array.boxing(lookback), lookbackSize - replayCount, Array.boxing(buffer), offset + totalRead, replayAmount);
                replayCount -= replayAmount;
                totalRead += replayAmount;

                // When finished take data from source stream again
                if (replayCount == 0)
                    replaying = false;
            }
            else
            {
                // Buffer is empty: fill buffer
                if (bufferPos >= bufferLen)
                {
                    fillBuffer();

                    // If we don't have enough data in source stream, return bytes read
                    if (bufferLen == 0)
                        break;
                }

                // Read data from buffer
                int readAmount = MathHelper.min(bufferLen - bufferPos, count - totalRead);

                // Copy sequential block of data
                Array.copy(Array.boxing(this.buffer), bufferPos, Array.boxing(buffer), offset + totalRead, readAmount);
                // Only the last lookbackSize bytes of a large block fit. With readAmount 300 and
                // lookbackSize 100, nothing old is kept and the block's final 100 bytes are
                // copied.
                int lookbackAmount = MathHelper.min(readAmount, lookbackSize);
                // Keep the most recent bytes at the end of the lookback buffer, where replay reads them
                Array.copy(Array.boxing(lookback), lookbackAmount, Array.boxing(lookback), 0, lookbackSize - lookbackAmount);
                Array.copy(Array.boxing(this.buffer), bufferPos + readAmount - lookbackAmount, Array.boxing(lookback), lookbackSize - lookbackAmount, lookbackAmount);
                replayCount = lookbackAmount;

                // Shift buffer data according to how many bytes READ and WRITTEN
                bufferPos += readAmount;
                totalRead += readAmount;
            }
        }

        // Add bytes read to absolute position
        position += totalRead;
        return totalRead;
    }

    @Override
    public boolean canRead()
    {
        return source.canRead();
    }

    @Override
    public boolean canSeek()
    {
        return source.canSeek();
    }

    @Override
    public boolean canWrite()
    {
        // Writing is never supported. write and setLength always throw.
        return false;
    }

    @Override
    public long getLength()
    {
        return source.getLength();
    }

    @Override
    public long getPosition()
    {
        return position;
    }

    @Override
    public void setPosition(long pos)
    {
        // Only moves of 1 to lookbackSize bytes backward are accepted. From position 250,
        // setPosition(240) gives delta -10 and a replay of 10 bytes.
        long delta = pos - position;
        if (delta >= 0 || -delta > lookbackSize)
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        replayCount = (int)(-delta);
        replaying = true;
        position = pos;
    }

    @Override
    public void flush()
    {
        source.flush();
    }

    @Override
    public long seek(long offset, int origin)
    {
        // Seeking is rejected. setPosition is the only way to move back.
        throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public void setLength(long value)
    {
        throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public void write(byte[] array, int offset, int count)
    {
        throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void dispose(boolean disposing)
    {
        // The source is owned by this wrapper and is disposed with it.
        if (disposing)
            this.source.dispose();

        super.dispose(disposing);
    }
}
