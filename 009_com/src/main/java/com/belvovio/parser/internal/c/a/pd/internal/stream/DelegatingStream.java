/*
 * Base for streams that wrap another Stream and forward capability queries, length and position
 * changes, seeks, reads, writes and flushes to it unchanged, so a subclass overrides only the
 * calls it alters. The wrapped stream is fixed at construction and is released when this one is
 * disposed.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stream;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.precondition.Preconditions;

/**
 * An implementation of stream that delegates all calls to another stream.
 */
public abstract class DelegatingStream extends Stream {

    private Stream baseStream;

    protected DelegatingStream(Stream baseStream) {
        // A null base is rejected up front because each forwarding method dereferences it without
        // its own check.
        Preconditions.requireTrue(baseStream != null);
        this.baseStream = baseStream;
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
        return this.baseStream.canWrite();
    }

    @Override
    public long getLength() {
        return this.baseStream.getLength();
    }

    @Override
    public void setLength(long value) {
        this.baseStream.setLength(value);
    }

    /**
     * Position lives in the base stream, so reads or seeks through either object move the same
     * cursor.
     */
    @Override
    public long getPosition() {
        return this.baseStream.getPosition();
    }

    @Override
    public void setPosition(long value) {
        this.baseStream.setPosition(value);
    }

    @Override
    public int getReadTimeout() {
        return this.baseStream.getReadTimeout();
    }

    @Override
    public int getWriteTimeout() {
        return this.baseStream.getWriteTimeout();
    }

    @Override
    public long seek(long offset, int origin) {
        return this.baseStream.seek(offset, origin);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return this.baseStream.read(buffer, offset, count);
    }

    @Override
    public int readByte() {
        return this.baseStream.readByte();
    }

    @Override
    public void flush() {
        this.baseStream.flush();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        this.baseStream.write(buffer, offset, count);
    }

    @Override
    public void writeByte(byte value) {
        this.baseStream.writeByte(value);
    }

    @Override
    protected void dispose(boolean disposing) {
        // Only an explicit dispose, with disposing true, releases the base stream; the superclass
        // step runs in both cases.
        if (disposing) {
            baseStream.dispose();
        }
        super.dispose(disposing);
    }
}
