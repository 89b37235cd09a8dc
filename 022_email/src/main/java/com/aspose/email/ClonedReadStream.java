package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

final class ClonedReadStream extends StreamUtils implements Duplicable {
    
    private ReadableSource source;
    private long position;
    
    private ClonedReadStream(ClonedReadStream other) {
        other.source.addRef();
        source = other.source;
        position = other.position;
    }
    
    public ClonedReadStream(Stream stream, boolean leaveOpen) {
        source = new StreamReaderSource(stream, leaveOpen);
        position = stream.getPosition();
    }
    
    @Override
    public final Stream duplicate() {
        return new ClonedReadStream(this);
    }
    
    @Override
    public void close() {
        if (source != null) {
            source.release();
            source = null;
        }
        super.close();
    }
    
    /**
     * Not supported; always throws.
     */
    @Override
    public void flush() {
        throw new com.aspose.email.system.exceptions.NotSupportedException();
    }
    
    /**
     * Reads a maximum of {@code count} bytes from the current stream and stores them in {@code buffer} beginning at {@code
     * offset}.
     *
     * @param buffer An array of bytes.
     * @param offset The zero-based byte offset in {@code buffer} at which to begin storing the data read from the
     * current stream.
     * @param count The maximum number of bytes to read.
     * @return The number of bytes that were read into the byte array.
     */
    @Override
    public int read(final byte[] buffer, int offset, int count) {
        int bytesRead = source.read(position, buffer, offset, count);
        position += (long) bytesRead;
        return bytesRead;
    }
    
    /**
     * Sets the position within the current stream to the specified value.
     *
     * @param offset The new position within the stream, relative to the beginning, current position, or end of the
     * stream.
     * @param origin A value indicating the reference point from which to obtain new position.
     * @return The new position within the current stream.
     */
    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
            case 0: {
                break;
            }
            case 1: {
                offset += position;
                break;
            }
            case 2: {
                offset += getLength();
                break;
            }
            default:
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (0L > offset) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        return position = offset;
    }
    
    /**
     * Not supported; always throws.
     *
     * @param value
     */
    @Override
    public void setLength(long value) {
        throw new NotSupportedException();
    }
    
    /**
     * Not supported; always throws.
     *
     * @param buffer The buffer to write data from.
     * @param offset The zero-based byte offset in {@code buffer} from which to begin copying bytes to the stream.
     * @param count The maximum number of bytes to write.
     */
    @Override
    public void write(final byte[] buffer, int offset, int count) {
        throw new NotSupportedException();
    }
    
    /**
     * True if the current stream supports reading.
     */
    @Override
    public boolean canRead() {
        return source != null;
    }
    
    /**
     * True if the current stream supports seeking.
     */
    @Override
    public boolean canSeek() {
        return source != null;
    }
    
    /**
     * True if the current stream supports writing.
     */
    @Override
    public boolean canWrite() {
        return false;
    }
    
    /**
     * Length of the stream in bytes.
     */
    @Override
    public long getLength() {
        return source.getLength();
    }
    
    /**
     * The current position within the stream.
     */
    @Override
    public long getPosition() {
        return position;
    }
    
    /**
     * The current position within the stream.
     *
     * @param value
     */
    @Override
    public void setPosition(long value) {
        if (value < 0L) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        position = value;
    }
}
