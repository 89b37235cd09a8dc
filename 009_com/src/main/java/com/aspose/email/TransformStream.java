/*
 * Stream wrapper that passes bytes through a Base64Transform in one direction, chosen by the mode
 * byte. In mode 0 it reads from the inner stream and returns transformed output; in mode 1 it
 * transforms written data and writes the result to the inner stream. A 4096-byte buffer holds
 * pending input while reading and transform output while writing. Position counts output bytes
 * when reading and input bytes when writing. Seeking to the end and computing the length both rely
 * on duplicate, which reads an independent copy.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.exceptions.K;
import com.belvovio.parser.internal.exceptions.M;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.exceptions.f;
import com.belvovio.parser.internal.system.io.e;

class TransformStream extends e implements CopyableStream, Cloneable {
    private e stream;
    private byte[] buffer;
    /**
     * Number of input bytes in buffer not yet consumed, starting at bufferOffset; read refills the
     * buffer only when this reaches 0.
     */
    private int bufferCount;
    private int bufferOffset;
    private Base64Transform transform;
    private final byte mode;
    private long position;
    /**
     * Set once no input is pending and the transform reports completion, after which read returns
     * 0; a backward seek clears it.
     */
    private boolean endOfStream;
    private boolean ownsStream;
    /**
     * Long.MAX_VALUE means the length is not yet known; getLength, or a seek that hits the end,
     * stores the real value.
     */
    private long length;

    /**
     * A null stream or null transform throws. Mode 0 needs a readable inner stream and any other
     * value needs a writable one, otherwise K is thrown.
     */
    public TransformStream(e stream, Base64Transform base64Transform, byte b) {
        if (stream == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decodeString(new byte[]{}));
        }
        if (base64Transform == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decodeString(new byte[]{}));
        }
        if (b == 0) {
            if (!stream.canRead()) {
                throw new K();
            }
        } else if (!stream.canWrite()) {
            throw new K();
        }
        this.stream = stream;
        this.transform = base64Transform;
        this.mode = b;
        this.ownsStream = true;
        this.length = Long.MAX_VALUE;
        this.buffer = new byte[4096];
    }

    private void ensureOpen() {
        if (!isOpen()) {
            throw new M(StringDecoder.decodeString(new byte[]{}));
        }
    }

    /**
     * Only mode 0 may duplicate. After clone, the buffer, inner stream and transform are replaced
     * with the results of deepClone, copyable.duplicate and transform.copy. Other fields, such as
     * position, bufferCount, bufferOffset and endOfStream, carry over, so the copy continues from
     * the same point.
     */
    @Override
    public final e duplicate() {
        ensureOpen();
        if (1 == this.mode) {
            throw new K();
        }
        CopyableStream copyable = com.belvovio.parser.internal.c.a.e.i.ht.b.a(this.stream, CopyableStream.class);
        if (copyable == null && this.stream.canSeek()) {
            // This rebinds this stream's own inner stream to the wrapper, so the wrapper and the
            // ownership flag stay in effect for later calls as well.
            this.stream = new ReadOnlyStream(this.stream, this.ownsStream);
            this.ownsStream = true;
            copyable = com.belvovio.parser.internal.c.a.e.i.ht.b.a(this.stream, CopyableStream.class);
        }
        if (copyable == null) {
            throw new K();
        }
        TransformStream transformStream = (TransformStream) cloneSelf();
        transformStream.buffer = com.belvovio.parser.internal.c.a.e.i.ht.b.a(
                com.belvovio.parser.internal.c.a.e.s.b.bG(this.buffer).deepClone(), byte[].class);
        transformStream.stream = copyable.duplicate();
        transformStream.transform = this.transform.copy();
        return transformStream;
    }

    @Override
    public final void close() {
        // A writing stream pushes its final transform output with the flag set to true before the
        // stream reference is dropped. Nulling stream is what makes isOpen false.
        if (isOpen()) {
            if (canWrite()) {
                flushTransform(true);
            }
            this.stream = null;
            this.transform.dispose();
            this.transform = null;
            super.close();
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // Unlike close, this disposes the inner stream when disposing is true, and it does no
        // final transform flush.
        if (disposing) {
            if (this.stream != null) {
                this.stream.dispose();
            }
            if (this.transform != null) {
                this.transform.dispose();
            }
        }
        this.stream = null;
        this.transform = null;
        super.dispose(disposing);
    }

    @Override
    public final void flush() {
        ensureOpen();
        if (!canWrite()) {
            throw new K();
        }
        flushTransform(false);
        this.stream.flush();
    }

    /**
     * Calls the transform with no input, writing each chunk of output, until a call yields no
     * output or reports completion. flushFlag is the transform's final-flag argument: close passes
     * true and flush passes false.
     */
    private void flushTransform(boolean flushFlag) {
        TransformResult transformResult = new TransformResult();
        do {
            this.transform.transform(null, 0, 0, this.buffer, 0, this.buffer.length, flushFlag, transformResult);
            this.stream.write(this.buffer, 0, transformResult.getOutputCount());
        } while (0 < transformResult.getOutputCount() && !transformResult.isCompleted());
    }

    @Override
    public final int read(byte[] data, int off, int len) {
        ensureOpen();
        if (!canRead()) {
            throw new K();
        }
        if (data == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decodeString(new byte[]{}));
        }
        // The bounds check runs before the sign check. For example, with a 4-byte array, off 3 and
        // len 2, the sum 5 exceeds 4 and throws f.
        if (off + len > data.length) {
            throw new f();
        }
        if (0 > off || 0 > len) {
            throw new f(off < 0 ? StringDecoder.decodeString(new byte[]{}) : StringDecoder.decodeString(new byte[]{}));
        }
        int i = 0;
        // One call may make several inner reads, and it stops only when len reaches 0 or the end
        // is reached.
        while (!this.endOfStream) {
            if (len == 0) {
                return i;
            }
            TransformResult transformResult = new TransformResult();
            if (this.bufferCount == 0) {
                this.bufferOffset = 0;
                this.bufferCount = this.stream.read(this.buffer, 0, 4096);
            }
            // The final-flag argument is true only when the refill just above got no bytes.
            this.transform.transform(this.buffer, this.bufferOffset, this.bufferCount, data, off, len, this.bufferCount == 0, transformResult);
            // End is declared only when no input is pending and the transform reports completion.
            if (this.bufferCount == 0 && transformResult.isCompleted()) {
                this.endOfStream = true;
            }
            // Output moves the caller's window and the position, while consumed input moves
            // bufferOffset. For example, 8 input bytes that yield 6 output bytes move off and
            // position by 6 and bufferOffset by 8.
            len -= transformResult.getOutputCount();
            off += transformResult.getOutputCount();
            i += transformResult.getOutputCount();
            this.position += transformResult.getOutputCount();
            this.bufferOffset += transformResult.getInputCount();
            this.bufferCount -= transformResult.getInputCount();
        }
        return i;
    }

    @Override
    public final long seek(long offset, int origin) {
        ensureOpen();
        if (!canSeek()) {
            throw new K();
        }
        if (origin == 1) {
            offset += this.position;
        } else if (origin == 2) {
            // When the length is unknown, an offset of 0 from the end yields Long.MAX_VALUE, and
            // the forward loop then reads to the end and records the real length. A nonzero offset
            // calls getLength, which computes the length.
            offset = this.length == Long.MAX_VALUE ? 0 == offset ? Long.MAX_VALUE : offset + getLength() : offset + getLength();
        }
        if (0 > offset) {
            throw new f(StringDecoder.decodeString(new byte[]{}));
        }
        // Positions count transformed bytes, so a backward target cannot be located in the inner
        // stream. Everything is rewound to 0 and the data is read forward again.
        if (offset < this.position) {
            this.bufferOffset = 0;
            this.bufferCount = 0;
            this.endOfStream = false;
            this.transform.reset();
            this.stream.seek(0L, 0);
            this.position = 0L;
        }
        if (offset > this.position) {
            // Forward seeking is done by reading and discarding the transformed data
            long remaining = offset - this.position;
            byte[] chunk = new byte[4096];
            while (true) {
                int size = (int) E.b(remaining, 4096L);
                if (remaining <= 0) {
                    break;
                }
                int read = read(chunk, 0, size);
                remaining -= (long) read;
                // A zero read means the end came before the target. The length is recorded if
                // unknown, and the reached position is returned instead of the requested offset;
                // for example, seeking to 10000 over 7000 output bytes returns 7000.
                if (0 == read) {
                    if (this.length == Long.MAX_VALUE) {
                        this.length = this.position;
                    }
                    offset = this.position;
                    return offset;
                }
            }
        }
        return offset;
    }

    @Override
    public final void setLength(long value) {
        // The length follows from the data, so after the open check this always throws K.
        ensureOpen();
        throw new K();
    }

    @Override
    public final void write(byte[] data, int off, int nLen) {
        ensureOpen();
        if (!canWrite()) {
            throw new K();
        }
        if (data == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decodeString(new byte[]{}));
        }
        if (nLen + off > data.length) {
            throw new d();
        }
        if (0 > off || 0 > nLen) {
            throw new f(off < 0 ? StringDecoder.decodeString(new byte[]{}) : StringDecoder.decodeString(new byte[]{}));
        }
        // Each pass writes only that pass's output, and the loop ends only because each transform
        // call consumes some input. Position advances by input bytes consumed, not by bytes
        // written.
        while (nLen != 0) {
            TransformResult transformResult = new TransformResult();
            this.transform.transform(data, off, nLen, this.buffer, 0, this.buffer.length, false, transformResult);
            nLen -= transformResult.getInputCount();
            off += transformResult.getInputCount();
            this.position += transformResult.getInputCount();
            this.stream.write(this.buffer, 0, transformResult.getOutputCount());
        }
    }

    @Override
    public final boolean canRead() {
        return this.mode == 0 && isOpen();
    }

    @Override
    public final boolean canSeek() {
        return this.mode == 0 && isOpen() && this.stream.canSeek();
    }

    @Override
    public final boolean canWrite() {
        return 1 == this.mode && isOpen();
    }

    private boolean isOpen() {
        return null != this.stream;
    }

    @Override
    public final long getLength() {
        ensureOpen();
        if (this.mode != 0) {
            return this.position;
        }
        if (Long.MAX_VALUE == this.length) {
            // The length is found by reading a copy of the stream to its end
            e copy = duplicate();
            long total = this.position;
            byte[] chunk = new byte[4096];
            long read;
            do {
                read = copy.read(chunk, 0, 4096);
                total += read;
            } while (read > 0);
            this.length = total;
        }
        return this.length;
    }

    @Override
    public final long getPosition() {
        ensureOpen();
        return this.position;
    }

    @Override
    public final void setPosition(long value) {
        ensureOpen();
        this.position = value;
        seek(value, 0);
    }

    /**
     * A shallow Object.clone used by duplicate; because the class implements Cloneable, the catch
     * is not expected to run.
     */
    protected Object cloneSelf() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
