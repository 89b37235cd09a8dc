/*
 * Wraps a base stream and passes its bytes through a Base64Transform in one direction. In mode 0,
 * read pulls raw bytes into a 4 KB buffer and transforms them into the caller's array. In mode 1,
 * write transforms the caller's bytes into that buffer and writes the result to the base stream.
 * Reading can seek by resetting and re-reading, and can report its length by draining an
 * independent copy made by getStream. In write mode, close flushes the transform's final block.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Alignment;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * Stream decorator that applies a transform to the stream.
 */
class TransformStream extends Stream implements StreamProvider, Cloneable {
    
    /**
     * 0 for reading, 1 for writing
     */
    private final byte mode;
    
    /**
     * Buffer
     */
    private byte[] buffer;
    
    /**
     * Number of bytes in the buffer not yet consumed
     */
    private int bufferCount;
    
    /**
     * Offset of the next unconsumed byte in the buffer
     */
    private int bufferOffset;
    
    /**
     * The set transform
     */
    private com.aspose.email.Base64Transform transform;
    
    /**
     * Set once the base stream is exhausted and the transform reports it has finished. It stops
     * the read loop until a backward seek clears it.
     */
    private boolean endOfInput;
    
    /**
     * Precomputed at initial length query
     */
    private long knownLength;
    
    /**
     * Passed to SharedStreamView when getStream wraps the base stream.
     */
    private boolean ownsStream;
    /**
     * In read mode this counts transformed bytes handed to the caller. In write mode it counts
     * caller bytes consumed, which getLength then returns.
     */
    private long position;
    /**
     * A null base stream marks this stream as closed, because isOpen tests it.
     */
    private Stream baseStream;
    
    /**
     * Initializes a new instance of the TransformStream
     */
    public TransformStream(Stream stream, com.aspose.email.Base64Transform transform, byte mode) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        if (transform == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        // Any mode other than 0 is checked for writability here, although canWrite is true only
        // for mode 1.
        if (mode == 0) {
            //// Read
            if (!stream.canRead()) {
                throw new NotSupportedException();
            }
        } else if (//// Write 
                !stream.canWrite()) {
            throw new NotSupportedException();
        }
        baseStream = stream;
        this.transform = transform;
        this.mode = mode;
        ownsStream = true;
        // Long.MAX_VALUE means the length is not known yet. getLength and seek fill it in lazily.
        knownLength = Long.MAX_VALUE;
        // 4096 bytes, matching the 1024 * 4 chunks that read requests from the base stream.
        buffer = new byte[1024 * 4];
    }

    private void checkNotDisposed() {
        if (!isOpen()) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(StringDecoder.decodeString(new byte[] {}));
        }
    }
    
    @Override
    public final com.aspose.email.system.io.Stream getStream() {
        checkNotDisposed();
        
        if (1 == mode) {
            throw new NotSupportedException();
        }
        
        //// Use the base stream if it is shared, else wrap it into a shared view when it can seek
        StreamProvider provider;
        // A seekable base stream that is not a provider is wrapped in a SharedStreamView once,
        // replacing baseStream, so later calls find a provider directly. A base stream that is
        // neither a provider nor seekable ends in NotSupportedException.
        if ((provider = com.aspose.email.internal.runtime.TypeHelper.cast(baseStream, StreamProvider.class)) == null && baseStream.canSeek()) {
            baseStream = new SharedStreamView(baseStream, ownsStream);
            ownsStream = true;
            provider = com.aspose.email.internal.runtime.TypeHelper.cast(baseStream, StreamProvider.class);
        }

        if (provider == null) {
            throw new NotSupportedException();
        }
        
        // The shallow clone keeps position, bufferOffset, bufferCount and endOfInput, so the slice
        // carries on from this stream's current point. Giving it its own buffer copy, base view
        // and cloned transform means reading the slice leaves this stream's state untouched.
        TransformStream slice = (TransformStream) cloneInstance();
        slice.buffer = com.aspose.email.internal.runtime.TypeHelper.cast(Array.boxing(buffer).deepClone(), byte[].class);
        slice.baseStream = provider.getStream();
        slice.transform = transform.cloneTransform();
        
        return slice;
    }
    
    @Override
    public final void close() {
        if (isOpen()) {
            // In write mode, pending transform output is written as the final block before the
            // base stream reference is dropped.
            if (canWrite()) {
                flushTransform(true);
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
            // The base stream and transform are disposed only on an explicit dispose. Both fields
            // are cleared in either case.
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
        checkNotDisposed();
        
        if (!canWrite()) {
            throw new NotSupportedException();
        }
        
        flushTransform(false);
        baseStream.flush();
    }
    
    private void flushTransform(boolean finalBlock) {
        CodecResult result = new CodecResult();
        do {
            // The transform is called with no input so it can emit what it still holds. The loop
            // repeats while it keeps producing output and has not finished, because one 4 KB
            // buffer may not hold all of it.
            transform.transformBlock(null, 0, 0, buffer, 0, buffer.length, finalBlock, result);
            baseStream.write(buffer, 0, result.getBytesProduced());
        } while (0 < result.getBytesProduced() && !result.isFinished());
    }
    
    @Override
    public final int read(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        
        if (!canRead()) {
            throw new NotSupportedException();
        }
        if (buffer == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        if (offset + count > buffer.length) {
            throw new ArgumentOutOfRangeException();
        }
        
        if (0 > offset || 0 > count) {
            throw new ArgumentOutOfRangeException(offset < 0 ? StringDecoder.decodeString(new byte[] {}) : StringDecoder.decodeString(new byte[] {}));
        }

        int totalRead = 0;
        while (!endOfInput && count != 0) {
            CodecResult result = new CodecResult();
            // The buffer is refilled only after all buffered input is consumed. A base read of 0
            // leaves bufferCount at 0, which then signals the final block to the transform.
            if (bufferCount == 0) {
                bufferOffset = 0;
                bufferCount = baseStream.read(this.buffer, 0, 1024 * 4);
            }
            transform.transformBlock(
                this.buffer, bufferOffset, bufferCount, buffer, offset, count, bufferCount == 0, result);
            // End of input requires both an exhausted base stream and a finished transform. Until
            // then the loop keeps draining the transform's remaining output.
            if (bufferCount == 0 && result.isFinished()) {
                endOfInput = true;
            }
            
            count -= result.getBytesProduced();
            offset += result.getBytesProduced();
            totalRead += result.getBytesProduced();
            position += result.getBytesProduced();
            // Consumed bytes move the window through the internal buffer. For example, if
            // bufferCount is 4096 and 3000 bytes are consumed, bufferOffset becomes 3000 and
            // bufferCount 1096. Those 1096 bytes are transformed before the base stream is read
            // again.
            bufferOffset += result.getBytesConsumed();
            bufferCount -= result.getBytesConsumed();
        }
        
        return totalRead;
    }
    
    @Override
    public final long seek(long offset, int origin) {
        checkNotDisposed();
        
        if (!canSeek()) {
            throw new NotSupportedException();
        }
        
        // Origin 1 is relative to the current position and origin 2 to the end. When seeking to
        // the end with offset 0 and an unknown length, the target becomes Long.MAX_VALUE, so the
        // forward loop below reads to exhaustion and records knownLength without a separate
        // getLength pass.
        if (origin == 1) {
            offset += position;
        } else if (origin == 2) {
            if (knownLength == Long.MAX_VALUE && offset == 0) {
                offset = Long.MAX_VALUE;
            } else {
                offset += getLength();
            }
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}));
        }
        
        // The transform cannot run backwards, so a backward seek restarts from the beginning of
        // the base stream with a reset transform. The forward loop then reads up to the target.
        // For example, seeking from 5000 to 100 resets to 0 and reads 100 bytes.
        if (offset < position) {
            bufferOffset = 0;
            bufferCount = 0;
            endOfInput = false;
            
            transform.reset();
            baseStream.seek(0, 0);
            position = 0;
        }
        
        // The stream moves forward by reading and discarding chunks of up to 4096 bytes. If a read
        // returns 0 before the target, the data is shorter than requested. knownLength is recorded
        // and the actual position is returned instead of the requested offset.
        if (offset > position) {
            long remaining = offset - position;
            byte[] buffer = new byte[1024 * 4];
            while (remaining > 0) {
                int read = read(buffer, 0, (int) Alignment.min(remaining, 1024 * 4));
                if (read == 0) {
                    if (knownLength == Long.MAX_VALUE) {
                        knownLength = position;
                    }
                    
                    offset = position;
                    break;
                }
                remaining -= read;
            }
        }
        
        return offset;
    }
    
    @Override
    public final void setLength(long value) {
        checkNotDisposed();
        throw new NotSupportedException();
    }
    
    @Override
    public final void write(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        
        if (!canWrite()) {
            throw new NotSupportedException();
        }
        if (buffer == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        if (count + offset > buffer.length) {
            throw new ArgumentException();
        }
        if (0 > offset || 0 > count) {
            throw new ArgumentOutOfRangeException(offset < 0 ? StringDecoder.decodeString(new byte[] {}) : StringDecoder.decodeString(new byte[] {}));
        }
        // The loop runs until every caller byte has been consumed, writing each pass's output to
        // the base stream. finalBlock stays false here, so the final block is written only by
        // close.
        while (count != 0) {
            CodecResult result = new CodecResult();
            transform.transformBlock(
                buffer, offset, count, this.buffer, 0, this.buffer.length, false, result);
            
            count -= result.getBytesConsumed();
            offset += result.getBytesConsumed();
            position += result.getBytesConsumed();
            
            baseStream.write(this.buffer, 0, result.getBytesProduced());
        }
    }
    
    @Override
    public final boolean canRead() {
        return mode == 0 && isOpen();
    }
    
    @Override
    public final boolean canSeek() {
        // Seeking is allowed only while reading, because it works by resetting and re-reading the
        // base stream.
        return mode == 0 && isOpen() && baseStream.canSeek();
    }
    
    @Override
    public final boolean canWrite() {
        return 1 == mode && isOpen();
    }
    
    private boolean isOpen() {
        return null != baseStream;
    }
    
    @Override
    public final long getLength() {
        checkNotDisposed();
        
        switch (mode) {
            case 0: {
                //// We are reading: read a copy of the stream through to the end to get the length
                if (Long.MAX_VALUE == knownLength) {
                    Stream baseStream = getStream();
                    long totalRead = position;
                    byte[] buffer = new byte[1024 * 4];
                    do {
                        long read = baseStream.read(buffer, 0, buffer.length);
                        totalRead += read;
                        if (read <= 0) {
                            break;
                        }
                    } while (true);
                    knownLength = totalRead;
                }
                
                return knownLength;
            }
            default: {
                //// We are writing...
                return position;
            }
        }
    }
    
    @Override
    public final long getPosition() {
        checkNotDisposed();
        return position;
    }
    
    @Override
    public final void setPosition(long value) {
        // The value is treated as an absolute offset, origin 0, so it follows seek's rules,
        // including rewinding and stopping short at the end.
        checkNotDisposed();
        
        //// Seeking updates the position
        seek(value, 0);
    }

    /**
     * Object.clone copies every field. Because the class implements Cloneable, the checked
     * exception is not expected, and it is rethrown as an IllegalStateException.
     */
    protected Object cloneInstance() {
        try {
            return clone();
        } catch (CloneNotSupportedException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
