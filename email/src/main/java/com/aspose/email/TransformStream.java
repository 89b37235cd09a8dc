/*
 * A one-way stream that moves bytes through a ContentReader engine, which calls back into this
 * object to see and consume buffers. read hands the caller's array to the reader as the output
 * window and calls processNext until the window is full or input is marked finished. write exposes
 * the given bytes as pending input and drives the transform until they are consumed. flush
 * finishes the transform. Each consumeInput or consumeOutput call sets restartRequested, which
 * resets a pass counter, and spinLimit passes in a row without it throw InternalException.
 * Seeking, length and position are not supported.
 */
package com.aspose.email;

import com.aspose.ms.System.Buffer;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.io.TextWriter;

abstract class TransformStream extends Stream implements Resettable
{
    /**
     * Pulls data through this stream on read; close disposes it if it is disposable, and canRead
     * is true only while it is set.
     */
    private ContentReader reader;
    /**
     * Driven by write and flush, and canWrite reports whether it is set; nothing shown assigns it.
     */
    private ContentReader transform;
    /**
     * Underlying Stream, TextReader or TextWriter; close and flush check which type it is before
     * calling it.
     */
    private Object stream;
    /**
     * Optional source of already-decoded chunks that read drains before it calls the reader.
     */
    private ChunkDecoder owner;
    /**
     * Pending input from write. Here bufferLength holds the start index and bufferOffset the
     * number of bytes left, as consumeInput and peekOutput use them.
     */
    private byte[] buffer;
    private int bufferOffset;
    private int bufferLength;
    // Number of loop passes without reported progress before giving up.
    private int spinLimit;
    /**
     * Caller's read array while read is running. outCount holds the next index to fill and
     * outOffset the bytes still wanted.
     */
    private byte[] outBuffer;
    private int outOffset;
    private int outCount;
    /**
     * True while a processing loop is running; close calls flush only when it is false, so a close
     * during processing does not start a second drain.
     */
    private boolean busy;
    private boolean restartRequested;
    private boolean inputFinished;

    /**
     * The limit grows with the settings' code page and buffer size; with code page 0 and buffer
     * size 4096 it is 104096 passes.
     */
    public TransformStream(Stream stream, StreamSettings copier, int bufferSize)
    {
        this.reader = copier.createReader(stream, this);
        this.stream = stream;
        this.spinLimit = 100000 + copier.getCodePage() + copier.getBufferSize();
    }

    /**
     * The transform is drained before the underlying object is closed so that its last output
     * still reaches it. Nulling every field afterwards makes canRead and canWrite false.
     */
    public final void close()
    {
        if (this.stream != null)
        {
            if (this.transform != null && !this.busy)
                this.flush();

            if ((this.stream instanceof Stream))
                ((Stream)this.stream).close();
            else if ((this.stream instanceof TextReader))
                ((TextReader)this.stream).close();
            else
                ((TextWriter)this.stream).close();
        }

        if ((this.reader != null) && (this.reader instanceof com.aspose.email.system.IDisposable))
            ((com.aspose.email.system.IDisposable)this.reader).dispose();

        if ((this.transform != null) && (this.transform instanceof com.aspose.email.system.IDisposable))
            ((com.aspose.email.system.IDisposable)this.transform).dispose();

        this.reader = (this.transform = null);
        this.stream = null;
        this.buffer = null;
        this.outBuffer = null;
        this.owner = null;
    }

    /**
     * Marks input finished whenever a transform exists, even when busy, so a running loop sees the
     * end. Then it drains until isDone, using the same no-progress guard as read and write.
     */
    public final void flush()
    {
        if (this.transform != null)
            this.inputFinished = true;

        if (this.transform != null && !this.busy)
        {
            long num = 0L;
            this.busy = true;
            while (true)
            {
                if (this.transform.isDone()) break; 
                this.transform.processNext();
                if (this.restartRequested)
                {
                    this.restartRequested = false;
                    num = 0L;
                }
                else
                {
                    num += 1L;

                    if (num == this.spinLimit)
                        throw new InternalException("Transform Failure.");
                }
            }

            this.busy = false;
        }

        // The underlying object is flushed after draining, so any bytes the drain produced are
        // pushed out; a TextReader is not flushed.
        if ((this.stream instanceof Stream))
            ((Stream)this.stream).flush();
        else if ((this.stream instanceof TextWriter))
            ((TextWriter)this.stream).flush();
    }

    /**
     * Gives the engine the pending input as buffer, start index and bytes left. It is finished
     * only when input is marked finished and nothing is left. It returns true when there is data
     * to take or the input has ended.
     */
    final boolean peekOutput(byte[][] buffer, int[] bufferOffset, int[] bufferLength, boolean[] isFinished)
    {
        buffer[0] = this.buffer;
        bufferOffset[0] = this.bufferLength;
        bufferLength[0] = this.bufferOffset;
        isFinished[0] = ((this.inputFinished) && (this.bufferOffset == 0));
        return this.bufferOffset != 0 ? true : this.inputFinished;
    }

    /**
     * Gives the engine the caller's read window as buffer, next index to fill and space left.
     */
    final void peekPending(byte[][] buffer, int[] bufferOffset, int[] bufferLength)
    {
        buffer[0] = this.outBuffer;
        bufferOffset[0] = this.outCount;
        bufferLength[0] = this.outOffset;
    }

    /**
     * Counts as progress for the running loop, so its counter starts again from zero.
     */
    public final void reset()
    {
        this.restartRequested = true;
    }

    /**
     * Returns how many bytes were delivered: count minus the space still empty. Example: count 10
     * with 4 bytes from the chunk decoder and 6 from the reader returns 10; if input ends after 3
     * of the 6, outOffset stays 3 and the result is 7.
     */
    public final int read(byte[] buffer, int offset, int count)
    {
        int num = 0;
        int num2 = count;

        if (this.owner != null)
        {
            byte[] buffer2 = null;
            int offset2 = 0;
            int limit = 0;

            while (true)
            {
                byte[][] array = new byte[][] { buffer2 };
                int[] numArray = new int[] { offset2 };
                int[] numArray2 = new int[] { limit };
                // num becomes 0 to keep copying only when space remains and decodeChunk yields a
                // chunk; otherwise it becomes 1 and the loop stops. The one-element arrays carry
                // the chunk's buffer, offset and length back out.
                num = (count != 0) && (this.owner.decodeChunk(array, numArray, numArray2)) ? 0 : 1;
                buffer2 = array[0];
                offset2 = numArray[0];
                limit = numArray2[0];

                if (num != 0)
                    break;

                // Copies no more than the space left and reports the amount taken back to the
                // decoder through setLimit.
                num = Math.min(limit, count);
                Buffer.blockCopy(buffer2, offset2, buffer, offset, num);
                offset += num;
                count -= num;
                this.owner.setLimit(num);
            }
        }

        if (count != 0)
        {
            long num4 = 0L;
            // The caller's array becomes the output window, so the reader writes straight into it
            // through peekPending and consumeOutput.
            this.outBuffer = buffer;
            this.outCount = offset;
            this.outOffset = count;
            this.busy = true;

            while ((this.outOffset != 0) && (!this.inputFinished))
            {
                this.reader.processNext();

                if (this.restartRequested)
                {
                    this.restartRequested = false;
                    num4 = 0L;
                }
                else
                {
                    num4 += 1L;

                    if (num4 == this.spinLimit)
                        throw new InternalException("Transform Failure.");
                }
            }

            // Whatever outOffset still holds is space the reader did not fill, for example because
            // input ended. The window is then dropped so no later callback can write into the
            // caller's array.
            count = this.outOffset;
            this.outBuffer = null;
            this.outCount = (this.outOffset = 0);
            this.busy = false;
        }

        return num2 - count;
    }

    /**
     * Blocks until every byte is consumed: the loop ends only when consumeInput brings the count
     * left to zero.
     */
    public final void write(byte[] buffer, int offset, int count)
    {
        this.buffer = buffer;
        this.bufferLength = offset;
        this.bufferOffset = count;
        long num = 0L;
        this.busy = true;

        while (true)
        {
            if (this.bufferOffset == 0) break; 
            this.transform.processNext();
            if (this.restartRequested)
            {
                this.restartRequested = false;
                num = 0L;
            }
            else
            {
                num += 1L;

                if (num == this.spinLimit)
                    throw new InternalException("Transform Failure.");
            }
        }

        this.busy = false;
        this.buffer = null;
    }

    final void markFinished()
    {
        this.inputFinished = true;
    }

    /**
     * Moves the fill index forward and shrinks the space left by the same amount. A zero count
     * changes nothing and does not count as progress.
     */
    final void consumeOutput(int bytesConsumed)
    {
        if (bytesConsumed != 0)
        {
            this.restartRequested = true;
            this.outOffset -= bytesConsumed;
            this.outCount += bytesConsumed;
        }
    }

    /**
     * Moves the start index forward past consumed input. When none is left, the buffer reference
     * is dropped and the start is cleared, so peekOutput reports no data.
     */
    final void consumeInput(int bytesConsumed)
    {
        if (bytesConsumed != 0)
        {
            this.restartRequested = true;
            this.bufferOffset -= bytesConsumed;
            this.bufferLength += bytesConsumed;

            if (this.bufferOffset == 0)
            {
                this.buffer = null;
                this.bufferLength = 0;
            }
        }
    }

    public final long seek(long offset, int origin)
    {
        throw new UnsupportedOperationException("SeekUnsupported");
    }

    public final void setLength(long length)
    {
        throw new UnsupportedOperationException("SeekUnsupported");
    }

    final void setOwner(ChunkDecoder decoder)
    {
        this.owner = decoder;
    }

    public final boolean canRead()
    {
        return this.reader != null;
    }

    public final boolean canSeek()
    {
        return false;
    }

    public final boolean canWrite()
    {
        return this.transform != null;
    }

    public final long getLength()
    {
        throw new UnsupportedOperationException("SeekUnsupported");
    }

    public final long getPosition()
    {
        throw new UnsupportedOperationException("SeekUnsupported");
    }

    public final void setPosition(long value)
    {
        throw new UnsupportedOperationException("SeekUnsupported");
    }

}
