/*
 * Wraps another stream and runs a Base64Coder over the bytes passing through. In mode 0, reads
 * pull bytes from the base stream, convert them through a 4096-byte buffer and return the output;
 * in mode 1, writes convert the caller's bytes and push the output to the base stream. position
 * counts bytes returned to the reader in mode 0 and bytes accepted from the caller in mode 1.
 * Seeking and length in read mode work by re-reading: a backward seek restarts the coder from
 * offset 0 of the base stream, and an unknown length is found by decoding a deep clone to its end.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DeepCloneable;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.private_.lang.Operators;

class EncoderStream extends Stream implements DeepCloneable, Cloneable
{
    private Stream baseStream;
    private Base64Coder encoder;
    /**
     * 0 selects reading and 1 selects writing, as canRead and canWrite test.
     */
    private byte mode;
    /**
     * In read mode this holds raw base-stream bytes not yet consumed, from bufferOffset for
     * bufferCount bytes; in write mode it is scratch space for coder output.
     */
    private byte[] buffer;
    private int bufferCount;
    private int bufferOffset;
    private boolean endOfInput;
    private long position;
    private boolean leaveOpen;
    /**
     * Long.MAX_VALUE means the length is still unknown; getLength and seek fill it in once the end
     * has been reached.
     */
    private long knownLength;
    
    public EncoderStream(final Stream baseStream, final Base64Coder encoder, final byte mode) {
        if (baseStream == null) {
            throw new IllegalArgumentException("stream");
        }
        if (encoder == null) {
            throw new IllegalArgumentException("encoder");
        }
        if (mode == 0) {
            if (!baseStream.canRead()) {
                throw new UnsupportedOperationException();
            }
        }
        else if (!baseStream.canWrite()) {
            throw new UnsupportedOperationException();
        }
        this.baseStream = baseStream;
        this.encoder = encoder;
        this.mode = mode;
        this.leaveOpen = true;
        this.knownLength = Long.MAX_VALUE;
        this.buffer = new byte[4096];
    }
    
    private void ensureNotDisposed() {
        if (!this.isOpen()) {
            throw new ObjectDisposedException("EncoderStream");
        }
    }
    
    @Override
    public Object deepClone() {
        this.ensureNotDisposed();
        if (1 == this.mode) {
            throw new UnsupportedOperationException();
        }
        // A base stream that cannot deep-clone itself but can seek is replaced in place by a
        // ReadOnlyStream wrapper, so this stream and the clone both go through the wrapper;
        // leaveOpen is forced to true after the wrapper has taken the old value.
        DeepCloneable deepCloneable = Operators.as(this.baseStream, DeepCloneable.class);
        if (deepCloneable == null && this.baseStream.canSeek()) {
            this.baseStream = new ReadOnlyStream(this.baseStream, this.leaveOpen);
            this.leaveOpen = true;
            deepCloneable = Operators.as(this.baseStream, DeepCloneable.class);
        }
        if (deepCloneable == null) {
            throw new UnsupportedOperationException();
        }
        EncoderStream encoderStream = null;
        try {
            encoderStream = (EncoderStream)super.clone();
        }
        catch (CloneNotSupportedException cause) {
            throw new IllegalStateException(cause);
        }
        // The clone gets its own copy of the pending input buffer, a deep clone of the base stream
        // and a clone of the coder, while position and the counters are copied by super.clone.
        encoderStream.buffer = Operators.as(this.buffer.clone(), byte[].class);
        encoderStream.baseStream = (Stream)deepCloneable.deepClone();
        try {
            encoderStream.encoder = this.encoder.cloneCoder();
            return encoderStream;
        }
        catch (CloneNotSupportedException cause2) {
            throw new IllegalStateException(cause2);
        }
    }
    
    @Override
    public final void close() {
        if (this.isOpen()) {
            if (this.canWrite()) {
                // Only a write-mode stream has output to finish, and finalBlock true makes the
                // coder emit its closing output. Dropping the base stream reference afterwards is
                // what isOpen tests, so a second close does nothing.
                this.flushEncoder(true);
            }
            this.baseStream = null;
            this.encoder.dispose();
            this.encoder = null;
            super.close();
        }
    }
    
    @Override
    protected void dispose(final boolean disposing) {
        super.dispose(disposing);
    }
    
    @Override
    public final void flush() {
        this.ensureNotDisposed();
        if (!this.canWrite()) {
            throw new UnsupportedOperationException();
        }
        // Flush passes finalBlock as false, so the coder writes only pending output; the final
        // block is written at close.
        this.flushEncoder(false);
        this.baseStream.flush();
    }
    
    private void flushEncoder(final boolean finalBlock) {
        final CodecStatus codecStatus = new CodecStatus();
        // Repeats while the coder keeps producing output and does not report completion, because
        // one 4096-byte buffer may not hold all pending output.
        do {
            this.encoder.convert(null, 0, 0, this.buffer, 0, this.buffer.length, finalBlock, codecStatus);
            this.baseStream.write(this.buffer, 0, codecStatus.getBytesWritten());
        } while (0 < codecStatus.getBytesWritten() && !codecStatus.isCompleted());
    }
    
    @Override
    public final int read(final byte[] array, int offset, int count) {
        this.ensureNotDisposed();
        if (!this.canRead()) {
            throw new UnsupportedOperationException();
        }
        if (array == null) {
            throw new IllegalArgumentException("array");
        }
        if (offset + count > array.length) {
            throw new IllegalArgumentException();
        }
        if (0 > offset || 0 > count) {
            throw new IllegalArgumentException("Parameter name: " + ((offset < 0) ? "offset" : "count"));
        }
        int totalRead = 0;
        while (!this.endOfInput && count != 0) {
            final CodecStatus codecStatus = new CodecStatus();
            // Refills only after the buffer is fully consumed; a base read that returns 0 leaves
            // bufferCount at 0, and that zero is passed to the coder as the final-block flag.
            if (this.bufferCount == 0) {
                this.bufferCount = this.baseStream.read(this.buffer, this.bufferOffset = 0, 4096);
            }
            this.encoder.convert(this.buffer, this.bufferOffset, this.bufferCount, array, offset, count, this.bufferCount == 0, codecStatus);
            // The stream counts as exhausted only when the base has no more input and the coder
            // reports it has flushed everything; until then, later calls keep draining the coder.
            if (this.bufferCount == 0 && codecStatus.isCompleted()) {
                this.endOfInput = true;
            }
            count -= codecStatus.getBytesWritten();
            offset += codecStatus.getBytesWritten();
            totalRead += codecStatus.getBytesWritten();
            this.position += codecStatus.getBytesWritten();
            // The coder may consume and produce different counts, so input bookkeeping uses
            // bytesRead and output bookkeeping uses bytesWritten.
            this.bufferOffset += codecStatus.getBytesRead();
            this.bufferCount -= codecStatus.getBytesRead();
        }
        return totalRead;
    }
    
    @Override
    public final long seek(long amount, final int origin) {
        this.ensureNotDisposed();
        if (!this.canSeek()) {
            throw new UnsupportedOperationException();
        }
        // Origin 1 is relative to the current position and origin 2 to the end; any other value is
        // taken as an absolute offset.
        if (origin == 1) {
            amount += this.position;
        }
        else if (origin == 2) {
            // Seeking to offset 0 from the end while the length is unknown targets Long.MAX_VALUE,
            // so the forward loop below reads to the end and records the length without the
            // clone-based pass in getLength.
            if (this.knownLength == Long.MAX_VALUE && amount == 0L) {
                amount = Long.MAX_VALUE;
            }
            else {
                amount += this.getLength();
            }
        }
        if (amount < 0L) {
            throw new IllegalArgumentException("Parameter name: offset");
        }
        // seeking backwards restarts decoding from the beginning
        if (amount < this.position) {
            this.bufferOffset = 0;
            this.bufferCount = 0;
            this.endOfInput = false;
            this.encoder.reset();
            this.baseStream.seek(0L, 0);
            this.position = 0L;
        }
        // Moves forward by reading and discarding output in chunks of at most 4096 bytes; going
        // from position 0 to 10000 reads 4096, 4096 and then 1808. If the data ends early, the
        // position reached becomes the known length and is returned instead of the requested
        // offset.
        if (amount > this.position) {
            long remaining = amount - this.position;
            final byte[] buffer = new byte[4096];
            while (remaining > 0L) {
                final int bytesRead = this.read(buffer, 0, (int)Math.min(remaining, 4096L));
                if (bytesRead == 0) {
                    if (this.knownLength == Long.MAX_VALUE) {
                        this.knownLength = this.position;
                    }
                    return this.position;
                }
                remaining -= bytesRead;
            }
        }
        return amount;
    }
    
    @Override
    public final void setLength(final long n) {
        this.ensureNotDisposed();
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void write(final byte[] array, int offset, int count) {
        this.ensureNotDisposed();
        if (!this.canWrite()) {
            throw new UnsupportedOperationException();
        }
        if (array == null) {
            throw new IllegalArgumentException("array");
        }
        if (count + offset > array.length) {
            throw new IllegalArgumentException();
        }
        if (0 > offset || 0 > count) {
            throw new IllegalArgumentException("Parameter name: " + ((offset < 0) ? "offset" : "count"));
        }
        // Each pass assumes the coder consumes some input, and finalBlock stays false until
        // close.
        while (count != 0) {
            final CodecStatus codecStatus = new CodecStatus();
            this.encoder.convert(array, offset, count, this.buffer, 0, this.buffer.length, false, codecStatus);
            count -= codecStatus.getBytesRead();
            offset += codecStatus.getBytesRead();
            this.position += codecStatus.getBytesRead();
            this.baseStream.write(this.buffer, 0, codecStatus.getBytesWritten());
        }
    }
    
    @Override
    public final boolean canRead() {
        return this.mode == 0 && this.isOpen();
    }
    
    @Override
    public final boolean canSeek() {
        return this.mode == 0 && this.isOpen() && this.baseStream.canSeek();
    }
    
    @Override
    public final boolean canWrite() {
        return 1 == this.mode && this.isOpen();
    }
    
    private boolean isOpen() {
        return null != this.baseStream;
    }
    
    @Override
    public final long getLength() {
        this.ensureNotDisposed();
        // In write mode the length is the number of bytes accepted so far.
        if (this.mode != 0) {
            return this.position;
        }
        // the length is found by reading a clone to the end
        if (Long.MAX_VALUE == this.knownLength) {
            final Stream clone = (Stream)this.deepClone();
            // The clone starts at this stream's position with the same pending state, so the bytes
            // it still yields, added to the current position, give the total.
            long position = this.position;
            long bytesRead = 0L;
            final byte[] buffer = new byte[4096];
            do {
                bytesRead = clone.read(buffer, 0, 4096);
                position += bytesRead;
            } while (bytesRead > 0L);
            this.knownLength = position;
        }
        return this.knownLength;
    }
    
    @Override
    public final long getPosition() {
        this.ensureNotDisposed();
        return this.position;
    }
    
    @Override
    public final void setPosition(final long n) {
        this.ensureNotDisposed();
        this.seek(n, 0);
    }
}
