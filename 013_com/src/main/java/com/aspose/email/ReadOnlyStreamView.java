/*
 * Read-only, seekable view over a shared StreamSource, with a position of its own. duplicate
 * creates another view on the same source, adding a reference to it, and starts at the same
 * position. Each close releases one reference. Reads go to the source at this view's position, so
 * views never move each other.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

final class ReadOnlyStreamView extends StreamCopier implements DuplicatableStream {
    
    /**
     * The reference is added before the source is shared so that an earlier close of the other
     * view cannot release it.
     */
    private ReadOnlyStreamView(ReadOnlyStreamView other) {
        
        other.source.addReference();
        
        this.source = other.source;
        this.position = other.position;
    }
    
    public ReadOnlyStreamView(Stream stream, boolean leaveOpen) {
        super();
        source = new StreamSourceImpl(stream, leaveOpen);
        // The view starts where the underlying stream was positioned when it was wrapped.
        position = stream.getPosition();
    }
    
    @Override
    public final Stream duplicate() {
        return new ReadOnlyStreamView(this);
    }
    
    @Override
    public void close() {
        // After the first close the source is null, so a repeated close skips the release and
        // canRead and canSeek report false.
        if (source != null) {
            source.release();
            source = null;
        }
        super.close();
    }
    
    @Override
    public void flush() {
        throw new NotSupportedException();
    }
    
    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Advances only by the count the source reports, so a short read at the end moves the
        // position just as far as data was returned.
        int bytesRead = source.read(position, buffer, offset, count);
        position = bytesRead + position;
        return bytesRead;
    }
    
    @Override
    public long seek(long offset, int origin) {
        // Origins 0, 1 and 2 mean absolute, relative and from the end; any other origin throws. A
        // negative result throws, but a position past the end is allowed. Example: at 10, seeking
        // -4 from origin 1 gives 6.
        long absoluteOffset = offset;
        
        switch (origin) {
            case 0:
                break;
            case 1:
                absoluteOffset = absoluteOffset + position;
                break;
            case 2:
                absoluteOffset = absoluteOffset + getLength();
                break;
            default:
                throw new ArgumentException(zblm.a(new byte[]{}));
        }
        
        if (0L > absoluteOffset) {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
        }
        
        return position = absoluteOffset;
    }
    
    @Override
    public void setLength(long value) {
        throw new NotSupportedException();
    }
    
    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException();
    }
    
    @Override
    public boolean canRead() {
        return source != null;
    }
    
    @Override
    public boolean canSeek() {
        return source != null;
    }
    
    @Override
    public boolean canWrite() {
        return false;
    }
    
    @Override
    public long getLength() {
        return source.getLength();
    }
    
    @Override
    public long getPosition() {
        return position;
    }
    
    @Override
    public void setPosition(long value) {
        // Only negatives are rejected; there is no upper bound.
        if (value < 0) {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
        }
        
        position = value;
    }
    
    private long position;
    
    private StreamSource source;
}
