/*
 * Wraps a Stream with one byte buffer that serves either reading or writing, and switches between
 * the two by flushing. In read mode buffer[bufferPos..bufferLength) holds bytes read ahead from
 * the inner stream, so the logical position is the inner position minus the unread bytes. In write
 * mode buffer[0..bufferPos) holds bytes not yet written. flush either writes the pending bytes or
 * seeks the inner stream back to the logical position, and it runs before any seek, resize or mode
 * change reaches the inner stream.
 */
package com.aspose.email.internal.buffer;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

public final class BufferedStream extends Stream {

    /**
     * In read mode, the index of the next unread byte; in write mode, the number of pending bytes.
     */
    private int bufferPos;
    /**
     * In read mode, the number of valid bytes loaded; it stays 0 while writing.
     */
    private int bufferLength;
    private Stream stream;
    private byte[] buffer;
    /**
     * Starts false, so the first read triggers a flush that has nothing to write.
     */
    private boolean reading;
    private boolean disposed;

    public BufferedStream(Stream stream) {
        // The default buffer size is 4096 bytes.
        this(stream, 0x1000);
    }

    public BufferedStream(Stream stream, int bufferSize) {
        this.disposed = false;
        if (stream == null) {
            throw new ArgumentNullException(Messages.decrypt(""));
        }
        if (bufferSize <= 0) {
            throw new ArgumentOutOfRangeException(Messages.decrypt(""), Messages.decrypt(""));
        }
        // A stream that can neither read nor write is treated as closed.
        if (!stream.canRead() && !stream.canWrite()) {
            throw new ObjectDisposedException(Messages.decrypt(""));
        }
        this.stream = stream;
        buffer = new byte[bufferSize];
    }

    @Override
    public boolean canRead() {
        return stream.canRead();
    }

    @Override
    public boolean canWrite() {
        return stream.canWrite();
    }

    @Override
    public boolean canSeek() {
        return stream.canSeek();
    }

    @Override
    public long getLength() {
        flush();
        return stream.getLength();
    }

    @Override
    public long getPosition() {
        checkNotDisposed();
        // After a 4096-byte fill the inner position is 4096; with bufferPos 10 this gives 4096 -
        // 4096 + 10 = 10. In write mode bufferLength is 0, so pending bytes add to the inner
        // position.
        return stream.getPosition() - bufferLength + bufferPos;
    }

    /**
     * With bufferPos 10 and bufferLength 100, moving from 10 to 4 sets bufferPos to 4, and moving
     * to 50 sets it to 50 (50 - 10 = 40 < 90); any other target flushes and seeks the inner
     * stream.
     */
    @Override
    public void setPosition(long position) {
        // moves inside the read buffer when possible, otherwise seeks the underlying stream
        if ((position < getPosition()) && (getPosition() - position <= bufferPos) && reading) {
            bufferPos -= (getPosition() - position);
        } else {
            if ((position > getPosition()) && (position - getPosition() < bufferLength - bufferPos) && reading) {
                bufferPos += (position - getPosition());
            } else {
                flush();
                stream.setPosition(position);
            }
        }
    }

    /**
     * A second call returns at once. Pending bytes are flushed, or the read-ahead is undone,
     * before the inner stream is closed.
     */
    @Override
    protected void dispose(boolean disposing) {
        if (disposed) {
            return;
        }
        if (buffer != null) {
            this.flush();
        }
        stream.close();
        buffer = null;
        disposed = true;
    }

    /**
     * Clears the buffer in both modes; the inner stream's own flush is not called.
     */
    @Override
    public void flush() {
        checkNotDisposed();
        if (reading) {
            if (canSeek()) {
                // getPosition must run here, before the counters are reset below, or the
                // read-ahead would not be undone.
                stream.setPosition(getPosition());
            }
        } else {
            if (bufferPos > 0) {
                stream.write(buffer, 0, bufferPos);
            }
        }
        bufferPos = 0;
        bufferLength = 0;
    }

    @Override
    public long seek(long offset, int origin) {
        checkNotDisposed();
        if (!canSeek()) {
            throw new NotSupportedException(Messages.decrypt(""));
        }
        // Flushing first puts the inner stream at the logical position, so a relative seek starts
        // from the right place.
        flush();
        return stream.seek(offset, origin);
    }

    @Override
    public void setLength(long length) {
        checkNotDisposed();
        if (length < 0) {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        }
        if (!stream.canWrite() && !stream.canSeek()) {
            throw new NotSupportedException(StringCipher.decrypt(""));
        }
        if (stream != null && (stream.canRead() || stream.canWrite())) {
            stream.setLength(length);
            // A position past the new length is moved back to the end.
            if (getPosition() > length) {
                setPosition(length);
            }
            return;
        }
        throw new IOException(StringCipher.decrypt(""));
    }

    /**
     * Returns 0..255, or -1 at end of stream. When the buffer is used up it is refilled with one
     * inner read of up to buffer.length bytes.
     */
    @Override
    public int readByte() {
        checkNotDisposed();
        if (!stream.canRead()) {
            throw new NotSupportedException(StringCipher.decrypt(""));
        }
        if (!reading) {
            flush();
            reading = true;
        }
        if (1 <= bufferLength - bufferPos) {
            return (buffer[bufferPos++]) & 0xff;
        } else if (bufferPos >= bufferLength) {
            bufferPos = 0;
            bufferLength = 0;
        }
        // When this read brings back nothing, the check below fails and -1 is returned.
        bufferLength = stream.read(buffer, 0, buffer.length);
        if (1 <= bufferLength) {
            return (buffer[bufferPos++]) & 0xff;
        }
        return -1;
    }

    /**
     * Flushes when only one slot is left, so at most buffer.length - 1 bytes are ever pending
     * here.
     */
    @Override
    public void writeByte(byte value) {
        checkNotDisposed();
        if (!stream.canWrite()) {
            throw new NotSupportedException(StringCipher.decrypt(""));
        }
        if (reading) {
            flush();
            reading = false;
        } else if (bufferPos >= buffer.length - 1) {
            flush();
        }
        buffer[bufferPos++] = value;
    }

    /**
     * Serves the request from the buffer when it holds enough. Otherwise it copies what is left,
     * then either reads a large remainder straight into target or refills once. With a 4096-byte
     * buffer, bufferPos 90, bufferLength 100 and count 50: 10 bytes are copied, and a refill
     * supplies the other 40. The result can be below count.
     */
    @Override
    public int read(byte[] target, int offset, int count) {
        if (target == null) {
            throw new ArgumentNullException(StringCipher.decrypt(""));
        }
        checkNotDisposed();
        if (!stream.canRead()) {
            throw new NotSupportedException(StringCipher.decrypt(""));
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""), StringCipher.decrypt(""));
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""), StringCipher.decrypt(""));
        }
        if (target.length - offset < count) {
            throw new ArgumentException(StringCipher.decrypt(""));
        }
        if (!reading) {
            flush();
            reading = true;
        }
        if (count <= bufferLength - bufferPos) {
            ArrayCopier.copy(Array.boxing(buffer), bufferPos, Array.boxing(target), offset, count);
            bufferPos += count;
            // Resetting an exhausted buffer makes the next read refill from index 0.
            if (bufferPos == bufferLength) {
                bufferPos = 0;
                bufferLength = 0;
            }
            return count;
        }
        int n = bufferLength - bufferPos;
        ArrayCopier.copy(Array.boxing(buffer), bufferPos, Array.boxing(target), offset, n);
        bufferPos = 0;
        bufferLength = 0;
        offset += n;
        count -= n;
        // A remainder as large as the buffer bypasses it and goes straight into target.
        if (count >= buffer.length) {
            n += stream.read(target, offset, count);
        } else {
            bufferLength = stream.read(buffer, 0, buffer.length);
            if (count < bufferLength) {
                ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(target), offset, count);
                bufferPos = count;
                n += count;
            } else {
                ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(target), offset, bufferLength);
                n += bufferLength;
                bufferLength = 0;
            }
        }
        return n;
    }

    /**
     * When the bytes do not fit in the space left (bufferPos >= length - count), pending bytes are
     * flushed and the data is written directly; this also covers counts larger than the buffer.
     * With a 4096-byte buffer and bufferPos 4000, count 96 goes direct and count 95 is buffered.
     */
    @Override
    public void write(byte[] source, int offset, int count) {
        if (source == null) {
            throw new ArgumentNullException(Messages.decrypt(""));
        }
        checkNotDisposed();
        if (!stream.canWrite()) {
            throw new NotSupportedException(Messages.decrypt(""));
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException(Messages.decrypt(""), Messages.decrypt(""));
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException(Messages.decrypt(""), Messages.decrypt(""));
        }
        if (source.length - offset < count) {
            throw new ArgumentException(Messages.decrypt(""));
        }
        if (reading) {
            flush();
            reading = false;
        }
        if (bufferPos >= buffer.length - count) {
            flush();
            stream.write(source, offset, count);
        } else {
            ArrayCopier.copy(Array.boxing(source), offset, Array.boxing(buffer), bufferPos, count);
            bufferPos += count;
        }
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new ObjectDisposedException(StringCipher.decrypt(""), StringCipher.decrypt(""));
        }
    }
}
