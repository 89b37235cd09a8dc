package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.io.LineReader;
import com.aspose.email.internal.io.OutputWriter;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/// <summary>
///  Stream that passes reads and writes through filters on top of the wrapped stream
/// </summary>
class BufferedPipeStream extends Stream implements ProgressListener
{
    /// <summary>
    ///  The read filter on top of the stream we wrap
    /// </summary>
    private StreamFilter readTarget;
    /// <summary>
    ///  The write filter on top of the stream we wrap
    /// </summary>
    private StreamFilter writeTarget;

    /// <summary>
    ///  The wrapped stream
    /// </summary>
    private Object stream;

    /// <summary>
    ///  The buffer of the current read request
    /// </summary>
    private byte[] outputBuffer;

    /// <summary>
    ///  The number of bytes still to be read into outputBuffer
    /// </summary>
    private int outputRemaining;

    /// <summary>
    ///  The offset in outputBuffer to read into
    /// </summary>
    private int outputOffset;

    /// <summary>
    ///  The data of the current write request
    /// </summary>
    private byte[] inputBuffer;

    /// <summary>
    ///  The size of the data still to be consumed
    /// </summary>
    private int inputCount;

    /// <summary>
    ///  The offset in inputBuffer of the data to be consumed
    /// </summary>
    private int inputOffset;

    /// <summary>
    ///  Indicates whether this stream is finished.
    /// </summary>
    private boolean finished;

    /// <summary>
    ///  Whether a read, write or flush loop is running. Disables flushing on close() calls.
    /// </summary>
    private boolean blocking;

    /// <summary>
    ///  Whether a filter made progress since the timeout counter was last checked.
    /// </summary>
    private boolean signalled;

    /// <summary>
    ///  Number of polls without progress after which an error is thrown
    /// </summary>
    private final int timeoutTicks;

    /// <summary>
    ///  Creates the pipe to wrap the provided stream.
    /// </summary>
    /// <param name="stream">Stream to wrap.</param>
    /// <param name="templatePack">Factory for the read filter.</param>
    BufferedPipeStream(final Stream stream, FilterFactory templatePack ) {
        readTarget = templatePack.createFilter(stream, this);
        this.stream = stream;
        timeoutTicks = 100000 + templatePack.getBufferSize() + templatePack.getChunkSize();
    }

    /// <summary>
    ///  Closes the pipe stream and the corresponding underlying stream
    /// </summary>
    @Override public void close() {
        if( stream != null ) {
            if( writeTarget != null && !this.blocking ) {
                flush();
            }

            final Stream streamImpl = TypeHelper.castOrNull(stream, Stream.class);

            if( streamImpl != null ) {
                streamImpl.close();
            } else if( stream instanceof LineReader ) {
               ((LineReader)stream).close();
            } else {
               ((OutputWriter)stream).close();
            }
        }

        stream        = null;
        writeTarget   = null;
        readTarget    = null;
        inputBuffer   = null;
        outputBuffer  = null;
        consumer      = null;

        super.close();
    }

    /// <summary>
    ///  Flushes remaining data through the write filter and flushes the underlying stream.
    /// </summary>
    @Override public void flush() {
        finished = true;
        final Stream streamImpl;
        long waitingTimeout = 0;
        if( !blocking ) {
            blocking = true;
            while( !writeTarget.tryFlush() ) {
                if( signalled ) {
                    waitingTimeout = 0;
                    signalled = false;
                } else if( (waitingTimeout += 1) == timeoutTicks ) {
                    throw new CodecException(XorStringDecoder.decode(new byte[] {}));
                }
            }
            blocking = false;
        }

        streamImpl = TypeHelper.castOrNull(stream, Stream.class);
        if( streamImpl != null ) {
            streamImpl.flush();
        } else  if( stream instanceof OutputWriter ) {
           ((OutputWriter)stream).flush();
        }
    }

    /// <summary>
    ///  Fetches pending input bytes and end-of-stream marker without consuming them.
    /// </summary>
    /// <returns>True if there are bytes or the stream is finished.</returns>
    final boolean peekBytes(final byte[][] bytes, final int[] offs, final int[] len, final boolean[] ended ) {
        bytes[0] = this.inputBuffer;
        offs[0] = this.inputOffset;
        len[0] = this.inputCount;
        ended[0] = this.finished &&(this.inputCount  == 0);

        return (inputCount != 0) ? true : finished;
    }

    /// <summary>
    ///  Returns the space of the current read request into which data can be written.
    /// </summary>
    final void peekOutput(final byte[][] buffer, final int[] offs, final int[] len ) {
        buffer[0] = outputBuffer;
        offs[0] = outputOffset;
        len[0] = outputRemaining;
    }

    @Override public final void markProgress() {
        signalled = true;
    }

    /// <summary>
    ///  Reads data from the stream into the buffer.
    /// </summary>
    /// <param name="buffer">Buffer to read the data into.</param>
    /// <param name="offset">The byte offset in buffer at which to begin writing. </param>
    /// <param name="count">The maximum number of bytes to read. </param>
    /// <returns>The number of bytes read.</returns>
    @Override public int read(final byte[] buffer, int offset, int count ) {
        int originalCount = count;

        // first copy bytes the consumer has already buffered
        if( consumer != null ) {
            final byte[][] srcBuf = { null };
            final int[] srcOffset = { 0 };
            final int[] fetchLen   = { 0 };

            while( count != 0 && consumer.fetchBytes(srcBuf, srcOffset, fetchLen) ) {
                final int actFetchLen   = IntRange.min(fetchLen[0], count);

                ArrayCopier.blockCopy(Array.boxing(srcBuf[0]), srcOffset[0], Array.boxing(buffer), offset, actFetchLen);

                offset  += actFetchLen;
                count -= actFetchLen;

                consumer.consumeBytes(actFetchLen);
            }
        }

        if( count == 0 )
            return originalCount - count;

        // let the read filter fill the rest of the buffer
        long timedOut = 0;
        outputBuffer = buffer;
        outputOffset = offset;
        outputRemaining = count;

        blocking = true;
        while( outputRemaining != 0 && !finished ) {
            readTarget.process();
            if( signalled ) {
                timedOut = 0;
                signalled = false;
                continue;
            }

            if( timeoutTicks  == ++timedOut ) {
                throw new CodecException(XorStringDecoder.decode(new byte[] {}));
            }
        }

        count = outputRemaining;
        outputBuffer    = null;
        outputOffset    = 0;
        outputRemaining = 0;
        blocking = false;

        return originalCount - count;
    }

    final void markEnded() {
        this.finished = true;
    }

    /// <summary>
    ///  Advances the output buffer pointers.
    /// </summary>
    /// <param name = "count" >The number of bytes the output buffer pointers should be advanced.</param>
    final void advanceOutput(final int count ) {
        if( count != 0 ) {
            this.signalled = true;
            this.outputRemaining -= count;
            this.outputOffset += count;
        }
    }

    /// <summary>
    ///  Advances the input buffer pointers.
    /// </summary>
    /// <param name = "count" >The number of bytes the input buffer pointers should be advanced.</param>
    final void advanceInput(final int count ) {
        if( count != 0 ) {
            this.signalled = true;
            this.inputCount -= count;
            this.inputOffset += count;

            if( this.inputCount == 0 ) {
                this.inputBuffer = null;
                this.inputOffset = 0;
            }
        }
    }

    /// <summary>
    ///  Seeking is not supported.
    /// </summary>
    @Override public long seek(long offset, int origin)
    {
        throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
    }

    /// <summary>
    ///  Setting the length is not supported.
    /// </summary>
    @Override public void setLength(long value)
    {
        throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
    }

    /// <summary>
    ///  Source of bytes already buffered for reading
    /// </summary>
    private ByteSource consumer;
    final void setConsumer(ByteSource value) {
        consumer = value;
    }

    /// <summary>
    ///  Writes the given amount of bytes from this buffer through the write filter.
    /// </summary>
    /// <param name="buffer">Buffer to read data from.</param>
    /// <param name="offset">Offset where to start reading bytes from the buffer.</param>
    /// <param name="count">Number of bytes to write from the buffer.</param>
    @Override public void write(final byte[] buffer, int offset, int count ) {
        long timedOut = 0;

        this.inputBuffer = buffer;
        this.inputOffset = offset;
        this.inputCount = count;

        blocking = true;
        while( this.inputCount != 0 ) {
            writeTarget.process();
            if( signalled ) {
                timedOut = 0;
                signalled = false;
                continue;
            }

            if( timeoutTicks == ++timedOut ) {
                throw new CodecException(XorStringDecoder.decode(new byte[] {}));
            }
        }

        blocking = false;

        this.inputBuffer = null;
    }

    // <summary>
    //  Whether there is a read filter.
    // </summary>
    @Override public boolean canRead() {
        return (readTarget != null) ? true : false;
    }

    @Override public boolean canSeek() {
        return false;
    }

    /// <summary>
    ///  Whether there is a write filter.
    /// </summary>
    @Override public boolean canWrite() {
        return (writeTarget != null) ? true : false;
    }

    @Override public long getLength() {
        throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
    }

    @Override public long getPosition() {
        throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
    }

    @Override public void setPosition(long value) {
        throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
    }
}
