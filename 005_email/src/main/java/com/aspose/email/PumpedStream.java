package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.io.ClosableResource;
import com.aspose.email.internal.io.FlushableResource;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class PumpedStream extends Stream implements Action2 {
    private ChunkReader source;
    private byte[] pendingBytes;
    private int pendingCount;
    private int pendingOffset;
    private Operation outputPump;
    private boolean finished;
    private boolean busy;
    private boolean progressed;
    private final int spinLimit;
    private Operation inputPump;
    private Object inner;
    private byte[] readBuffer;
    private int readRemaining;
    private int readOffset;

    /// <summary>
    /// Initializes a new instance of the <see cref="PumpedStream"/> class.
    /// </summary>
    /// <param name="inner">The inner stream.</param>
    /// <param name="options">The stream and buffering options.</param>
    PumpedStream(Stream inner, StreamCopier options) {
        this.inputPump = options.createReader(inner, this);
        this.inner = inner;
        this.spinLimit = 100000 + options.getBufferSize()
                + options.getChunkSize();
    }

    /// <summary>
    /// Closes the stream.
    /// </summary>
    @Override
    public void close() {
        if (this.inner != null) {
            if (this.outputPump != null && !this.busy) {
                this.flush();
            }

            Stream stream = TypeCast.tryCast(this.inner, Stream.class);
            if (stream != null) {
                stream.close();
            } else if (this.inner instanceof ClosableResource) {
                ((ClosableResource) this.inner).close();
            } else {
                ((FlushableResource) this.inner).close();
            }
        }

        this.inner = null;
        this.outputPump = null;
        this.inputPump = null;
        this.pendingBytes = null;
        this.readBuffer = null;
        this.source = null;
        super.close();
    }

    /// <summary>
    /// Completes any operation which is pending and not yet completed by blocking
    /// the current thread.
    /// </summary>
    @Override
    public void flush() {
        this.finished = true;

        if (!this.busy) {
            long spins = 0;
            this.busy = true;
            while (!this.outputPump.isReady()) {
                if (this.progressed) {
                    spins = 0;
                    this.progressed = false;
                } else if (++spins == this.spinLimit) {
                    throw new ProtocolException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
                }
            }
            this.busy = false;
        }
        Stream stream = TypeCast.tryCast(this.inner, Stream.class);
        if (stream != null) {
            stream.flush();
        } else if (this.inner instanceof FlushableResource) {
            ((FlushableResource) this.inner).flush();
        }
    }

    /// <summary>
    /// Prepares the chunk that should be written to the inner stream.
    /// </summary>
    /// <param name="source">The source buffer.</param>
    /// <param name="start">The starting index of the source data.</param>
    /// <param name="length">The length of the source data.</param>
    /// <param name="flush">True, If the inner stream should be flushed; otherwise,
    /// False.</param>
    /// <returns>True if there is outstanding data.</returns>
    final boolean fillPending(byte[][] source, int[] start, int[] length, boolean[] flush) {
        source[0] = this.pendingBytes;
        start[0] = this.pendingOffset;
        length[0] = this.pendingCount;
        flush[0] = this.finished && (0 == this.pendingCount);

        if (this.pendingCount == 0) {
            return this.finished;
        } else {
            return true;
        }
    }

    final void fillRead(byte[][] buffer, int[] start, int[] length) {
        buffer[0] = this.readBuffer;
        start[0] = this.readOffset;
        length[0] = this.readRemaining;
    }

    @Override
    public final void execute() {
        this.progressed = true;
    }

    /// <summary>
    /// Reads data from the stream.
    /// </summary>
    /// <param name="buffer">The buffer.</param>
    /// <param name="offset">The starting position in the buffer.</param>
    /// <param name="count">The number of bytes to read.</param>
    /// <returns>The number of bytes read.</returns>
    @Override
    public int read(byte[] buffer, int offset, int count) {
        int completed = count;

        if (this.source != null) {
            byte[] ba = null;
            int j = 0;
            int nc = 0;

            // Keep reading from the source while we have provided a nonzero buffer.
            while (true) {
                byte[][] jObj = new byte[][]{
                        ba
                };
                int[] nObj = new int[]{j};
                int[] ncObj = new int[]{nc};
                boolean complete = !(count != 0 && this.source.readChunk(jObj, nObj, ncObj));
                ba = jObj[0];
                j = nObj[0];
                nc = ncObj[0];
                if (complete) {
                    break;
                }

                int n = ArrayOps.min(nc, count);
                ArrayCopier.copy(Array.boxing(ba), j, Array.boxing(buffer), offset, n);
                offset += n;
                count -= n;
                this.source.advance(n);
            }
        }

        if (count == 0) {
            return completed - count;
        }

        long spins = 0;
        this.readBuffer = buffer;
        this.readOffset = offset;
        this.readRemaining = count;
        this.busy = true;

        while (this.readRemaining != 0 && !this.finished) {
            this.inputPump.reset();

            if (this.progressed) {
                spins = 0;
                this.progressed = false;
            } else if (++spins == this.spinLimit) {
                throw new ProtocolException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        count = this.readRemaining;
        this.readBuffer = null;
        this.readOffset = 0;
        this.readRemaining = 0;
        this.busy = false;
        return completed - count;
    }

    /// <summary>
    /// Marks the read operation as complete.
    /// </summary>
    final void markFinished() {
        this.finished = true;
    }

    /// <summary>
    /// Consumes the specified number of bytes.
    /// </summary>
    /// <param name="n">The number of bytes.</param>
    final void consumeRead(int n) {
        if (n != 0) {
            this.progressed = true;
            this.readRemaining -= n;
            this.readOffset += n;
        }
    }

    final void consumePending(int n) {
        if (n != 0) {
            this.progressed = true;
            this.pendingCount -= n;
            this.pendingOffset += n;

            if (this.pendingCount == 0) {
                this.pendingBytes = null;
                this.pendingOffset = 0;
            }
        }
    }

    @Override
    public boolean canRead() {
        if (this.inputPump == null) {
            return false;
        }

        return true;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        if (this.outputPump == null) {
            return false;
        }

        return true;
    }

    @Override
    public long getLength() {
        throw new NotSupportedException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
    }

    /// <summary>
    /// Sets the position in the stream.
    /// </summary>
    /// <param name="offset">The offset to move the position.</param>
    /// <param name="origin">The origin of the position to use as reference 
    /// when moving.</param>
    /// <returns>The new position.</returns>
    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
    }

    /// <summary>
    /// Sets the length of the stream
    /// </summary>
    /// <param name="value">The length of the stream.</param>
    @Override
    public void setLength(long value) {
        throw new NotSupportedException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
    }

    final void setSource(ChunkReader value) {
        this.source = value;
    }

    /// <summary>
    /// Writes a sequence of bytes to the stream.
    /// </summary>
    /// <param name="buffer">The data to write.</param>
    /// <param name="offset">The starting index of the data to write.</param>
    /// <param name="count">The number of bytes to write.</param>
    @Override
    public void write(byte[] buffer, int offset, int count) {
        this.pendingBytes = buffer;
        this.pendingOffset = offset;
        this.pendingCount = count;

        long spins = 0;
        this.busy = true;

        while (this.pendingCount != 0) {
            this.outputPump.reset();
            if (this.progressed) {
                spins = 0;
                this.progressed = false;
            } else if (++spins == this.spinLimit) {
                throw new ProtocolException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        this.busy = false;
        this.pendingBytes = null;
    }
}
