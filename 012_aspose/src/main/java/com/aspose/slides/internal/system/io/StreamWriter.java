/*
 * Buffers text written through the TextWriter methods in a char array, encodes it in batches into
 * a byte array and writes those bytes to a ByteStream. Writes land in charBuffer through
 * copyChars, copyString or write(char). When charBuffer fills, flushChars encodes all of it into
 * byteBuffer, first writing out any bytes still waiting there, so at most one encoded batch is
 * held in memory. flush encodes whatever is left, writes it and flushes the stream; with autoFlush
 * on, this happens after each write. The encoding's preamble is written once, just before the
 * first bytes, unless the stream was seekable and already held data when the writer was created.
 */
package com.aspose.slides.internal.system.io;

import com.aspose.slides.internal.system.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.internal.system.ArgumentOutOfRangeException2;
import com.aspose.slides.internal.system.ArrayWrapper;
import com.aspose.slides.internal.system.BufferUtil;
import com.aspose.slides.internal.system.ObjectDisposedException2;
import com.aspose.slides.internal.system.PublicApi;
import com.aspose.slides.internal.system.text.Encoding;

@PublicApi
public class StreamWriter extends TextWriter
{

    private Encoding encoding;

    private ByteStream stream;

    private static final int DEFAULT_BUFFER_SIZE = 1024;

    private static final int LARGE_BUFFER_SIZE = 4096;

    private static final int MIN_BUFFER_SIZE = 256;

    private byte[] byteBuffer;

    private char[] charBuffer;

    private int byteCount;

    private int charCount;

    private boolean autoFlush;

    private boolean closed;

    private boolean preambleWritten;

    /**
     * Its bufferSize of 1 is raised by initialize to the 256-char minimum.
     */
    public static StreamWriter NULL_WRITER = new StreamWriter(ByteStream.NULL_STREAM, Encoding.streamWriterDefault(), 1);

    public StreamWriter(ByteStream stream)
    {
        this(stream, Encoding.streamWriterDefault(), DEFAULT_BUFFER_SIZE);
    }

    public StreamWriter(ByteStream stream, Encoding encoding)
    {
        this(stream, encoding, DEFAULT_BUFFER_SIZE);
    }

    /**
     * Both constructor families call this last, after stream has been set, because the preamble
     * check below reads the stream.
     */
    void initialize(Encoding encoding, int bufferSize)
    {
        this.encoding = encoding;
        byteCount = 0;
        charCount = 0;

        // The char buffer never has fewer than 256 slots; for example, the default 1024 gives a
        // 1024-char buffer.
        int maxCharBufferLength = Math.max(bufferSize, MIN_BUFFER_SIZE);
        charBuffer = new char[maxCharBufferLength];
        // Sized for the worst-case encoding of a full char buffer, so flushChars can always encode
        // everything pending into an emptied byteBuffer.
        byteBuffer = new byte[encoding.getMaxByteCount(maxCharBufferLength)];

        // A seekable stream that already has content does not get a preamble.
        if (stream.canSeek() && stream.getLength() > 0)
        {
            preambleWritten = true;
        }
    }

    public StreamWriter(ByteStream stream, Encoding encoding, int bufferSize)
    {
        super();

        if (null == stream)
        {
            throw new ArgumentNullException2("stream");
        }
        if (null == encoding)
        {
            throw new ArgumentNullException2("encoding");
        }
        if (bufferSize <= 0)
        {
            throw new ArgumentOutOfRangeException2("bufferSize");
        }
        if (!stream.canWrite())
        {
            throw new ArgumentException2("Can not write to stream");
        }

        this.stream = stream;
        initialize(encoding, bufferSize);
    }

    public StreamWriter(String path)
    {
        this(path, false, Encoding.streamWriterDefault(), LARGE_BUFFER_SIZE);
    }

    public StreamWriter(String path, boolean append)
    {
        this(path, append, Encoding.streamWriterDefault(), LARGE_BUFFER_SIZE);
    }

    public StreamWriter(String path, boolean append, Encoding encoding)
    {
        this(path, append, encoding, LARGE_BUFFER_SIZE);
    }

    public StreamWriter(String path, boolean append, Encoding encoding,
        int bufferSize)
    {
        super();

        if (path == null)
        {
            throw new ArgumentNullException2("path");
        }
        if (null == encoding)
        {
            throw new ArgumentNullException2("encoding");
        }
        if (bufferSize <= 0)
        {
            throw new ArgumentOutOfRangeException2("bufferSize");
        }

        int fileMode = append ? 6 : 2;
        stream = new FileStream(path, fileMode, 2, 1);

        // Truncating before initialize leaves the stream empty, so a seekable file still gets the
        // preamble; in append mode, existing content in a seekable file means no preamble is
        // written.
        if (append)
        {
            stream.setPosition(stream.getPosition());
        }
        else
        {
            stream.setLength(0);
        }

        initialize(encoding, bufferSize);
    }

    public boolean isAutoFlush()
    {
        return autoFlush;
    }

    /**
     * Switching autoFlush on flushes at once, so text buffered earlier does not stay waiting.
     */
    public void setAutoFlush(boolean autoFlush)
    {
        this.autoFlush = autoFlush;

        if (this.autoFlush)
            flush();
    }

    public ByteStream getStream()
    {
        return stream;
    }

    @Override
    public Encoding getEncoding()
    {
        return encoding;
    }

    /**
     * Flushes and closes only on the first disposing call. An exception from flush is kept so the
     * stream still gets closed, and the first failure is rethrown after the fields have been
     * cleared.
     */
    @Override
    protected void dispose(boolean disposing)
    {
        RuntimeException error = null;

        if (!closed && disposing && stream != null)
        {
            try
            {
                flush();
            }
            catch (RuntimeException ex)
            {
                error = ex;
            }

            // closed is set before the stream is closed, so the writer counts as closed even if
            // flush or close threw.
            closed = true;

            try
            {
                stream.close();
            }
            catch (RuntimeException ex)
            {
                if (error == null)
                {
                    error = ex;
                }
            }
        }

        stream = null;
        byteBuffer = null;
        encoding = null;
        charBuffer = null;

        if (error != null)
        {
            throw error;
        }
    }

    @Override
    public void flush()
    {
        ensureOpen();

        flushChars();

        // If nothing was encoded, no bytes are written and the stream is not flushed.
        if (byteCount > 0)
        {
            flushBytes();
            stream.flush();
        }
    }

    /**
     * Writes the preamble first if it is still due and bytes are pending, then writes the pending
     * bytes and resets byteCount.
     */
    private void flushBytes()
    {
        if (!preambleWritten && byteCount > 0)
        {
            byte[] preamble = encoding.getPreamble();

            if (preamble.length > 0)
            {
                stream.write(preamble, 0, preamble.length);
            }

            // The preamble is marked as written even when the encoding's preamble is empty, so
            // this check is not repeated.
            preambleWritten = true;
        }

        stream.write(byteBuffer, 0, byteCount);
        byteCount = 0;
    }

    private void flushChars()
    {
        // byteBuffer holds only one batch, so emptying it first lets the next step encode a full
        // charBuffer without running out of room.
        if (byteCount > 0)
        {
            flushBytes();
        }

        if (charCount > 0)
        {
            // The encoded bytes go at offset byteCount, which is 0 at this point because of the
            // step above.
            int n = encoding.getBytes(charBuffer, 0, charCount, byteBuffer, byteCount);

            byteCount += n;
            charCount = 0;
        }
    }

    @Override
    public void write(char[] buffer, int index, int count)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException2("buffer");
        }
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException2("index", "< 0");
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException2("count", "< 0");
        }
        // Written as a subtraction so that a large index + count cannot overflow an int and get
        // past the check; for example, index 10 with count 5 on a 12-char array fails because 10 >
        // 7.
        if (index > buffer.length - count)
        {
            throw new ArgumentException2("index + count > buffer.Length");
        }

        ensureOpen();

        copyChars(buffer, index, count);

        if (autoFlush)
            flush();
    }

    /**
     * Copies in pieces no larger than the free space, and encodes a full buffer first to free all
     * of it. For example, writing 300 chars into a 256-char buffer that already holds 100 copies
     * 156, then flushes, then copies the remaining 144.
     */
    private void copyChars(char buffer[], int index, int count)
    {
        while (count > 0)
        {
            int n = charBuffer.length - charCount;

            if (n == 0)
            {
                flushChars();
                n = charBuffer.length;
            }

            if (n > count)
            {
                n = count;
            }

            // Offsets and length are given in bytes, two per char.
            BufferUtil.blockCopy(ArrayWrapper.wrap(buffer), index * 2, ArrayWrapper.wrap(charBuffer), charCount * 2,
                n * 2);

            count -= n;
            index += n;
            charCount += n;
        }
    }

    /**
     * Uses the same chunking as copyChars but reads the string one char at a time.
     */
    private void copyString(String s)
    {
        int count = s.length();
        int index = 0;
        while (count > 0)
        {
            int currCount = charBuffer.length - charCount;
            if (currCount == 0)
            {
                flushChars();
                currCount = charBuffer.length;
            }

            if (currCount > count)
            {
                currCount = count;
            }

            for (int i = 0; i < currCount; ++i)
            {
                charBuffer[i + charCount] = s.charAt(i + index);
            }

            count -= currCount;
            index += currCount;
            charCount += currCount;
        }
    }

    @Override
    public void write(char c)
    {
        ensureOpen();

        // A full buffer is encoded first, so the new char always has a slot.
        if (charCount >= charBuffer.length)
        {
            flushChars();
        }

        charBuffer[charCount++] = c;

        if (autoFlush)
            flush();
    }

    @Override
    public void write(char[] buffer)
    {
        ensureOpen();

        // A null array writes nothing, but autoFlush still triggers a flush; write(String) treats
        // a null string the same way.
        if (buffer != null)
        {
            copyChars(buffer, 0, buffer.length);
        }

        if (autoFlush)
            flush();
    }

    @Override
    public void write(String s)
    {
        ensureOpen();

        if (s != null)
        {
            copyString(s);
        }

        if (autoFlush)
            flush();
    }

    @Override
    public void close()
    {
        dispose(true);
    }

    /**
     * Only dispose sets closed, so after close this check makes every write and flush throw.
     */
    private void ensureOpen()
    {
        if (closed)
            throw new ObjectDisposedException2("StreamWriter");
    }

}
