/*
 * In-memory stream whose bytes are held as characters in a StringBuilderWrapper. write decodes
 * bytes with the platform default encoding and appends them at the end. read casts characters back
 * to bytes starting at the current position. Reads and writes share the one position field.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final class BufferStream extends StreamCopier {
    
    public BufferStream() {
        this(16);
    }
    
    public BufferStream(int capacity) {
        super();
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
        }
        buffer = new StringBuilderWrapper(capacity);
    }
    
    @Override
    public String toString() {
        return buffer.toString();
    }
    
    @Override
    public boolean canRead() {
        // Reports false once the position reaches the end, not only when the stream is closed.
        if (getPosition() >= getLength()) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public boolean canSeek() {
        return true;
    }
    
    @Override
    public boolean canWrite() {
        return true;
    }
    
    @Override
    public long getLength() {
        return buffer.getLength();
    }
    
    @Override
    public long getPosition() {
        return position;
    }
    
    @Override
    public void setPosition(long value) {
        // The bound is the builder's capacity, not its length, so a position past the data is
        // accepted and reads there return 0.
        if (value < 0 || value > buffer.getCapacity()) {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
        }
        
        position = (int) value;
    }
    
    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
        }
        
        if (count < 0) {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
        }
        
        if (buffer.length - offset < count) {
            throw new ArgumentException(zblm.a(new byte[]{}));
        }
        
        if (position >= getLength()) {
            return 0;
        }
        
        int i = 0;
        for (; i < count; i++) {
            if (position >= getLength()) {
                return i;
            }
            
            // Each character is narrowed to its low 8 bits. Every step goes through setPosition,
            // so its capacity check applies to every byte read.
            buffer[offset + i] = (byte) this.buffer.charAt(position);
            setPosition(getPosition() + 1);
        }
        return i;
    }
    
    @Override
    public long seek(long offset, int origin) {
        // Only origin 0 goes through the capacity check; origins 1 and 2 assign the position
        // directly, and any other origin leaves it unchanged.
        switch (origin) {
            case 0:
                setPosition(offset);
                break;
            case 1:
                position = position + (int) offset;
                break;
            case 2:
                position = buffer.getLength() + (int) offset;
                break;
            default:
                break;
        }
        return getPosition();
    }
    
    @Override
    public void setLength(long value) {
        if (value < 0 || value > buffer.getCapacity()) {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
        }
        
        buffer.setLength((int) value);
    }
    
    @Override
    public void flush() {
    }
    
    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        
        if (offset < 0) {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
        }
        
        if (count < 0) {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
        }
        
        if (buffer.length - offset < count) {
            throw new ArgumentException(zblm.a(new byte[]{}));
        }
        
        // Data is appended at the end whatever the position. The position then grows by the byte
        // count, which equals the characters added only when each byte decodes to one character.
        this.buffer.append(converter.getString(buffer, offset, count));
        position += count;
    }
    
    
    private final EncodingProvider converter = EncodingProvider.getDefault();
    
    private final StringBuilderWrapper buffer;
    
    private int position;
}
