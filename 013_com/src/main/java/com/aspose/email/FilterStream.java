/*
 * A forward-only stream that moves bytes between its callers and a StreamPump filter by exposing
 * its own buffers through callback methods. read first copies whatever the BufferSource already
 * holds, then points the read fields at the caller's array and calls reader.pump until that window
 * is filled or finished is set; fillReadBuffer and consumeRead expose the window and record
 * progress. write does the same with the pending fields, writer.pump, fillWriteBuffer and
 * consumeWrite, and flush spins writer.tryFinish. Each loop counts turns without a signal and
 * throws DataException once timeoutLimit is reached.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.streams.InputStreamAdapter;
import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class FilterStream extends Stream implements ContextSettings
{
    private Object inner; // Stream, InputStreamAdapter or OutputStreamAdapter
    /**
     * Created by the processor in the constructor; read drives its pump.
     */
    private StreamPump reader;
    private StreamPump writer;
    /**
     * Slice of the caller's write buffer still waiting; consumeWrite moves offset forward and
     * length down.
     */
    private byte[] pendingBytes;
    private int pendingOffset;
    private int pendingLength;
    /**
     * Caller's read destination, set only while read is looping; consumeRead moves offset forward
     * and remaining down.
     */
    private byte[] readBuffer;
    private int readOffset;
    private int readRemaining;
    /**
     * Turns without a signal allowed before a loop gives up; for example buffer size 4096 and
     * maximum 65536 give 100000 + 4096 + 65536 = 169632.
     */
    private final int timeoutLimit;
    /**
     * True while a pump loop runs; close and flush check it so they do not start another finish
     * loop from inside one.
     */
    private boolean writing;
    /**
     * Set by signal, consumeRead or consumeWrite to show progress; each loop clears it and resets
     * its counter to zero.
     */
    private boolean signaled;
    /**
     * Set by finish or flush; it ends the read loop and lets fillWriteBuffer report the end of
     * input.
     */
    private boolean finished;

    FilterStream(Stream inner, BufferedStreamProcessor processor)
    {
        // The filter is created with this stream as its context, so it can reach the buffer
        // callbacks below.
        this.reader = processor.createFilter(inner, this);
        this.inner = inner;
        int timeoutBase = 100000;
        this.timeoutLimit = timeoutBase + processor.getBufferSize() + processor.getMaxBufferSize();
    }

    @Override
    public void close()
    {
        // Writer output is flushed first unless a pump loop is already running, then whichever
        // inner type is held is closed; every reference is dropped afterwards, so canRead and
        // canWrite then return false.
        if (this.inner != null)
        {
            if (this.writer != null && !this.writing)
                flush();

            Stream stream;
            if ((stream = TypeCaster.tryCast(this.inner, Stream.class)) != null)
                stream.close();
            else if (this.inner instanceof InputStreamAdapter)
                ((InputStreamAdapter)this.inner).close();
            else
                ((OutputStreamAdapter)this.inner).close();
        }

        this.inner = null;
        this.writer = null;
        this.reader = null;
        this.pendingBytes = null;
        this.readBuffer = null;
        this.source = null;
        super.close();
    }

    private BufferSource source;

    final void setSource(BufferSource value)
    {
        this.source = value;
    }

    @Override
    public boolean canRead()
    {
        if (this.reader == null)
            return false;

        return true;
    }

    @Override
    public boolean canSeek()
    {
        return false;
    }

    @Override
    public boolean canWrite()
    {
        if (this.writer == null)
            return false;

        return true;
    }

    /**
     * Length, position, seek and setLength all throw NotSupportedException.
     */
    @Override
    public long getLength()
    {
        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
    }

    @Override
    public long getPosition()
    {
        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
    }

    @Override
    public void setPosition(long value)
    {
        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
    }

    /**
     * Hands out the pending write slice through one-element out arrays. It returns true while
     * bytes remain; with none left it returns finished, and terminated is true only when input is
     * finished and the slice is empty.
     */
    final boolean fillWriteBuffer(byte[][] bytes, int[] offset, int[] length, boolean[] terminated)
    {
        bytes[0] = this.pendingBytes;
        offset[0] = this.pendingOffset;
        length[0] = this.pendingLength;
        terminated[0] = this.finished && 0 == this.pendingLength;
        if (this.pendingLength == 0)
            return this.finished;

        return true;
    }

    /**
     * Outside read the length handed out is zero, because read clears these fields before it
     * returns.
     */
    final void fillReadBuffer(byte[][] bytes, int[] offset, int[] length)
    {
        bytes[0] = this.readBuffer;
        offset[0] = this.readOffset;
        length[0] = this.readRemaining;
    }

    final void consumeRead(int value)
    {
        // A zero count is ignored so it does not reset the timeout counter.
        if (value != 0)
        {
            signal();
            this.readRemaining -= value;
            this.readOffset += value;
        }
    }

    final void consumeWrite(int count)
    {
        if (count != 0)
        {
            signal();
            this.pendingLength -= count;
            this.pendingOffset += count;

            // The caller's array is released once every pending byte is taken.
            if (this.pendingLength == 0)
            {
                this.pendingBytes = null;
                this.pendingOffset = 0;
            }
        }
    }

    final void finish()
    {
        this.finished = true;
    }

    @Override
    public final void signal()
    {
        this.signaled = true;
    }

    @Override
    public void flush()
    {
        // Marks input finished first, so fillWriteBuffer starts reporting termination, then
        // repeats tryFinish until the writer reports done, counting unsignaled turns against
        // timeoutLimit.
        this.finished = true;
        if (!this.writing)
        {
            long i = 0L;
            this.writing = true;
            while (!this.writer.tryFinish())
            {
                if (this.signaled)
                {
                    i = 0L;
                    this.signaled = false;
                }
                else if (this.timeoutLimit == ++i)
                    throw new DataException(ResourceStringDecoder.decode(new byte[] {}));
            }

            this.writing = false;
        }

        // The flush then passes to the inner stream; an InputStreamAdapter is not flushed.
        Stream stream;
        if ((stream = (Stream)TypeCaster.tryCast(this.inner, Stream.class)) != null)
            stream.flush();
        else if (this.inner instanceof OutputStreamAdapter)
            ((OutputStreamAdapter)this.inner).flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        int original = count;
        // Bytes the source already holds are copied chunk by chunk until count reaches zero or
        // tryGetBuffer returns false; for example, a request for 10 bytes with 4 available copies
        // 4 here and leaves 6 for the pump.
        if (this.source != null)
        {
            int sourceOffset;
            int remaining;
            byte[] sourceBuffer = null;
            sourceOffset = 0;
            remaining = 0;
            while (true)
            {
                boolean finished;
                byte[][] sourceBufferOut = new byte[][] { sourceBuffer };

                int[] sourceOffsetOut = new int[] { sourceOffset };
                int[] arg2Out = new int[] { remaining };

                // count is tested first, so tryGetBuffer is not called once the request is met.
                finished = count == 0 || !this.source.tryGetBuffer(sourceBufferOut, sourceOffsetOut, arg2Out);

                sourceBuffer = sourceBufferOut[0];
                sourceOffset = sourceOffsetOut[0];
                remaining = arg2Out[0];
                if (finished)
                    break;

                int toCopy = MathUtils.min(remaining, count);
                ArrayCopy.copy(Array.boxing(sourceBuffer), sourceOffset, Array.boxing(buffer), offset, toCopy);

                offset += toCopy;
                count -= toCopy;
                this.source.advance(toCopy);
            }
        }

        // The whole request was served from the source.
        if (count == 0)
            return original - count;

        // Otherwise the rest of the caller's buffer becomes the pump target, and reader.pump runs
        // until nothing remains or finished is set.
        long timeout = 0L;
        this.readBuffer = buffer;
        this.readOffset = offset;
        this.readRemaining = count;
        this.writing = true;
        while (this.readRemaining != 0 && !this.finished)
        {
            this.reader.pump();
            if (this.signaled)
            {
                timeout = 0L;
                this.signaled = false;
            }
            else if (this.timeoutLimit == ++timeout)
                throw new DataException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Bytes left unfilled are subtracted, so a stream that finished early returns a short
        // count. The fields are cleared so a later fillReadBuffer sees an empty slice.
        count = this.readRemaining;
        this.readBuffer = null;
        this.readOffset = 0;
        this.readRemaining = 0;
        this.writing = false;
        return original - count;
    }

    @Override
    public long seek(long offset, int origin)
    {
        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
    }

    @Override
    public void setLength(long value)
    {
        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
    }

    /**
     * Returns only after consumeWrite has taken all count bytes; a count of zero skips the pump
     * loop.
     */
    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        this.pendingBytes = buffer;
        this.pendingOffset = offset;
        this.pendingLength = count;

        long timeout = 0L;
        this.writing = true;
        while (this.pendingLength != 0)
        {
            this.writer.pump();
            if (this.signaled)
            {
                timeout = 0L;
                this.signaled = false;
            }
            else if (this.timeoutLimit == ++timeout)
                throw new DataException(ResourceStringDecoder.decode(new byte[] {}));
        }

        this.writing = false;
        this.pendingBytes = null;
    }
}
