/*
 * Wraps a base stream and passes its bytes through a ContentDecoder, transforming on read in mode
 * 0 and on write otherwise. Reads refill a 4096-byte internal buffer from the base stream and let
 * the transform turn it into the caller's output. Writes send the caller's bytes through the
 * transform into that buffer and pass the result on; close and flush drain remaining output with
 * the end flag set. Seeking is emulated: a backward seek resets the transform and restarts from
 * base offset 0, and a forward seek reads and discards. In read mode the length is found by
 * reading a clone to its end, then cached.
 */
package com.aspose.email;

import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class TransformStream extends Stream implements CloneableStream, Cloneable {
    // 0 reads through the transform, 1 writes through it
    private final byte mode;
    /**
     * A null value marks the stream closed; isOpen and ensureNotDisposed both test it.
     */
    private Stream baseStream;
    private ContentDecoder transform;
    /**
     * In read mode this counts bytes produced for callers; in write mode it counts input bytes
     * consumed, which getLength returns.
     */
    private long position;
    /**
     * Set only once the base stream is exhausted and the transform reports completion; after that,
     * reads return 0.
     */
    private boolean finished;
    /**
     * In read mode this holds raw base bytes not yet consumed, in the range bufferOffset to
     * bufferOffset + bufferLength; in write mode it is scratch output.
     */
    private byte[] buffer;
    private boolean leaveOpen;
    private int bufferLength;
    /**
     * Long.MAX_VALUE means the length is not yet known.
     */
    private long cachedLength;
    private int bufferOffset;

    public TransformStream(Stream baseStream, ContentDecoder transform, byte mode) {
        if (baseStream == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }

        if (transform == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }

        // Mode 0 needs a readable base stream; any other mode value needs a writable one.
        if (mode == 0) {
            if (!baseStream.canRead()) {
                throw new NotSupportedException();
            }
        } else {
            if (!baseStream.canWrite()) {
                throw new NotSupportedException();
            }
        }

        this.baseStream = baseStream;
        this.transform = transform;
        this.mode = mode;
        this.leaveOpen = true;
        this.cachedLength = Long.MAX_VALUE;
        this.buffer = new byte[4096];
    }

    private void ensureNotDisposed() {
        if (!isOpen()) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ByteStringDecoder.decode(
                    new byte[] {}));
        }
    }

    @Override
    public final Stream cloneStream() {
        ensureNotDisposed();
        if (1 == this.mode) {
            throw new NotSupportedException();
        }

        // Cloning needs a cloneable base. A seekable base that is not cloneable is wrapped once in
        // SharedStreamReader, and the wrapper also replaces this stream's own base, so both copies
        // read through it.
        CloneableStream cloneStream = TypeCaster.tryCast(baseStream, CloneableStream.class);
        if (cloneStream == null && baseStream.canSeek()) {
            this.baseStream = new SharedStreamReader(baseStream, this.leaveOpen);
            this.leaveOpen = true;
            cloneStream = TypeCaster.tryCast(baseStream, CloneableStream.class);
        }

        if (cloneStream == null) {
            throw new NotSupportedException();
        }

        // The shallow clone copies position, counters and the finished flag; the buffer, base and
        // transform are then duplicated so the copy reads on independently from the same point.
        TransformStream cloned = (TransformStream) cloneSelf();

        cloned.buffer = TypeCaster.tryCast(Array.boxing(this.buffer).deepClone(), byte[].class);
        cloned.baseStream = cloneStream.cloneStream();
        cloned.transform = this.transform.copy();
        return cloned;
    }

    @Override
    public final void close() {
        if (isOpen()) {
            // In write mode, close flushes with the end flag so the transform emits any trailing
            // output; the base stream is only dropped here, not closed.
            if (canWrite()) {
                flushBuffer(true);
            }

            baseStream = null;
            transform.dispose();
            transform = null;
            super.close();
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            if (baseStream != null) {
                baseStream.dispose();
            }

            if (transform != null) {
                transform.dispose();
            }
        }

        baseStream = null;
        transform = null;
        super.dispose(disposing);
    }

    @Override
    public final void flush() {
        ensureNotDisposed();
        if (!canWrite()) {
            throw new NotSupportedException();
        }

        flushBuffer(true);
        baseStream.flush();
    }

    /**
     * Feeds empty input with the end flag set until the transform writes nothing or reports
     * completion. Each chunk goes straight to the base stream, so pending output over 4096 bytes
     * takes several passes.
     */
    private void flushBuffer(boolean eof) {
        ProcessStatus status = new ProcessStatus();
        do {
            transform.process(null, 0, 0, buffer, 0, buffer.length, eof, status);
            baseStream.write(buffer, 0, status.getOutputWritten());
        } while (0 < status.getOutputWritten() && !status.isCompleted());
    }

    @Override
    public final int read(byte[] buffer, int offset, int count) {

        ensureNotDisposed();
        if (!canRead()) {
            throw new NotSupportedException();
        }

        if (buffer == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }

        if (offset + count > buffer.length) {
            throw new ArgumentOutOfRangeException();
        }

        if (0 > offset || 0 > count) {
            throw new ArgumentOutOfRangeException(offset < 0
                                                          ? ByteStringDecoder.decode(new byte[] {})
                                                          : ByteStringDecoder.decode(new byte[] {}));
        }

        int result = 0;
        // A refill of 0 bytes means the base stream has ended, and that zero is passed to the
        // transform as its end flag.
        while (!finished && count != 0) {
            ProcessStatus status = new ProcessStatus();
            if (bufferLength == 0) {
                bufferOffset = 0;
                bufferLength = baseStream.read(this.buffer, 0, 4096);
            }

            transform.process(this.buffer, bufferOffset, bufferLength, buffer, offset, count, bufferLength == 0, status);
            // The finished flag is set only when the base stream is empty and the transform is
            // done; until then the loop keeps draining transform output into the caller's buffer.
            if (bufferLength == 0 && status.isCompleted()) {
                finished = true;
            }

            // Suppose count is 100 and a pass writes 60 bytes while using 30 input bytes. Then
            // count becomes 40, offset and result grow by 60, position grows by 60, bufferOffset
            // grows by 30 and bufferLength shrinks by 30.
            count -= status.getOutputWritten();
            offset += status.getOutputWritten();
            result += status.getOutputWritten();
            this.position += status.getOutputWritten();
            this.bufferOffset += status.getInputUsed();
            this.bufferLength -= status.getInputUsed();
        }

        return result;
    }

    @Override
    public final long seek(long offset, int origin) {
        ensureNotDisposed();
        if (!canSeek()) {
            throw new NotSupportedException();
        }

        // Origin 1 is relative to the current position, origin 2 to the end, and any other value
        // is absolute.
        if (origin == 1) {
            offset += this.position;
        } else if (origin == 2) {
            // Seeking to the end with an unknown length becomes a seek to Long.MAX_VALUE. The
            // forward-skip loop then reads until the data runs out and caches the real length,
            // without the clone pass that getLength would make.
            if (cachedLength == Long.MAX_VALUE && offset == 0) {
                offset = Long.MAX_VALUE;
            } else {
                offset += getLength();
            }
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[] {}));
        }

        // A backward target cannot be reached by decoding, so the transform and base stream
        // restart from offset 0.
        if (offset < position) {
            this.bufferOffset = 0;
            this.bufferLength = 0;
            this.finished = false;
            transform.reset();
            baseStream.seek(0, 0);
            this.position = 0;
        }

        if (offset > position) {
            long to = offset - this.position;
            byte[] buffer = new byte[4096];

            // Skips forward in chunks of at most 4096 bytes; hitting the end returns the position
            // actually reached and records it as the length.
            while (to > 0) {
                int read = read(buffer, 0, (int) MathUtils.min(to, (long) buffer.length));
                if (read == 0) {
                    if (cachedLength == Long.MAX_VALUE) {
                        cachedLength = this.position;
                    }

                    return this.position;
                }

                to -= read;
            }
        }

        return offset;
    }

    @Override
    public final void setLength(long value) {
        ensureNotDisposed();
        throw new NotSupportedException();
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) {
        ensureNotDisposed();
        if (!canWrite()) {
            throw new NotSupportedException();
        }

        if (buffer == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }

        if (count + offset > buffer.length) {
            throw new ArgumentException();
        }

        if (0 > offset || 0 > count) {
            throw new ArgumentOutOfRangeException(offset < 0
                                                          ? ByteStringDecoder.decode(new byte[] {})
                                                          : ByteStringDecoder.decode(new byte[] {}));
        }

        // Progress is counted by input consumed. Because the end flag is false, the transform may
        // hold back output until flush or close.
        while (count != 0) {
            ProcessStatus status = new ProcessStatus();
            transform.process(buffer, offset, count, this.buffer, 0, this.buffer.length, false, status);
            count -= status.getInputUsed();
            offset += status.getInputUsed();
            position += status.getInputUsed();
            baseStream.write(this.buffer, 0, status.getOutputWritten());
        }
    }

    @Override
    public final boolean canRead() {
        return mode == 0 && isOpen();
    }

    @Override
    public final boolean canSeek() {
        return mode == 0 && isOpen() && baseStream.canSeek();
    }

    @Override
    public final boolean canWrite() {
        return 1 == mode && isOpen();
    }

    private boolean isOpen() {
        return null != this.baseStream;
    }

    @Override
    public final long getLength() {
        ensureNotDisposed();
        // In write mode the length equals the number of input bytes written so far.
        if (mode != 0) {
            return this.position;
        }

        if (Long.MAX_VALUE == cachedLength) {
            // Reads a clone from the current point to its end and adds the bytes read to the
            // position. For example, position 100 plus 300 more bytes caches 400.
            Stream s = cloneStream();
            long to = this.position;
            byte[] buffer = new byte[4096];

            long delta;
            do {
                delta = s.read(buffer, 0, buffer.length);
                to += delta;
            } while (delta > 0);

            cachedLength = to;
        }

        return cachedLength;
    }

    @Override
    public final long getPosition() {
        ensureNotDisposed();
        return position;
    }

    @Override
    public final void setPosition(long value) {
        ensureNotDisposed();
        this.position = value;
        seek(value, 0);
    }

    /**
     * The class implements Cloneable, so clone() is expected to succeed; the checked exception is
     * rethrown unchecked.
     */
    protected Object cloneSelf() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
