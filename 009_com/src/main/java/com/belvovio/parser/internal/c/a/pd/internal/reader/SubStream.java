/*
 * Read-only window of a fixed length onto a base stream, starting where the base stream stood at
 * construction; construction then moves the base stream past the window. Each read seeks the base
 * to startOffset plus the window position, reads, and restores the base's previous position inside
 * synchronized(this), so window reads leave the base cursor unchanged. The window keeps its own
 * position, closing it disposes the base stream, and toMemoryStream copies the window into a
 * MemoryStream.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;

public class SubStream extends Stream implements Disposable {
    private Stream baseStream;
    private long startOffset;
    private long length;
    private long position;

    public SubStream(Stream baseStream, long length) {
        this.baseStream = baseStream;
        // Captured before the seek below, so the window begins at the base's position at
        // construction.
        this.startOffset = baseStream.getPosition();
        this.length =  length;
        this.position = 0;

        // Moves the base past the window so reading the base continues after it.
        baseStream.seek(length, 1);
    }

    @Override
    public boolean canRead() {
        return this.baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return this.baseStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public void flush() {
        throw new UnsupportedOperationException("The stream does not support the operation.");
    }

    @Override
    public long getLength() {
        return this.length;
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(long value) {
        if (this.position < 0)
            throw new ArgumentOutOfRangeException();
        this.position = value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        int length = count;

        synchronized (this) {
            long current = this.baseStream.getPosition();
            this.baseStream.seek(this.startOffset + position, 0);
            length = this.baseStream.read(buffer, offset, count);
            // Clamps the count to the window end: with length 10, position 8 and count 5, the base
            // read ends 13 bytes in, so 2 is returned.
            if (this.baseStream.getPosition() > (this.startOffset + this.length))
                length = (int) (this.length - this.position);
            this.baseStream.seek(current, 0);
        }
        // Math.max keeps a -1 end-of-stream result from moving position backwards.
        this.position += Math.max(length, 0);
        return length;
    }

    @Override
    public int readByte() {
        synchronized (this) {
            if (this.position >= this.length)
                return -1;

            long current = this.baseStream.getPosition();
            this.baseStream.seek(this.startOffset + this.position, 0);
            int b = this.baseStream.readByte();
            // Position advances only when a byte was actually read.
            if (b != -1)
                this.position += 1;
            this.baseStream.seek(current, 0);
            return b;
        }
    }

    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
            case 0:
                this.position = offset;
                break;

            case 1:
                this.position += offset;
                break;

            case 2:
                // Origin 2 counts from the window's length, not the base stream's.
                this.position = this.getLength() + offset;
                break;
        }

        return this.position;
    }

    @Override
    public void setLength(long value) {
        this.length = value;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new UnsupportedOperationException("The stream does not support the operation.");
    }

    @Override
    public void close() {
        // Closing the window disposes the base stream too, so the window owns it.
        super.close();
        if (this.baseStream != null) {
            this.baseStream.dispose();
            this.baseStream = null;
        }
    }

    public final Stream toMemoryStream() {
        // Copies only what the base actually holds after startOffset: window length 100, base
        // length 1050 and start 1000 give 50 bytes; a negative size becomes 0.
        long size = Math.min(this.length, this.baseStream.getLength() - this.startOffset);
        if (size < 0)
            size = 0;
        if (size > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException();
        byte[] buffer = new byte[(int) size];

        // Saves and restores the base position so the copy leaves the base cursor where it was.
        long current = this.baseStream.getPosition();
        this.baseStream.seek(this.startOffset, 0);
        this.baseStream.read(buffer, 0, buffer.length);
        this.baseStream.seek(current, 0);
        return new MemoryStream(buffer);
    }
}
