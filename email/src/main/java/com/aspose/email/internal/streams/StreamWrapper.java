/*
 * Passes every Stream operation straight through to an inner stream, giving subclasses a base
 * where they override only the members whose behaviour they change. No member adds buffering,
 * checks or state of its own; results and exceptions come from the inner stream unchanged.
 */
package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;

public class StreamWrapper extends Stream {
    /**
     * Fixed at construction; subclasses can reach it directly to call the inner stream without
     * going through their own overrides.
     */
    protected final Stream innerStream;

    public StreamWrapper(com.aspose.email.system.io.Stream innerStream) {
        this.innerStream = innerStream;
    }

    @Override
    public boolean canRead() {
        return innerStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return innerStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return innerStream.canWrite();
    }

    @Override
    public long getLength() {
        return innerStream.getLength();
    }

    @Override
    public long getPosition() {
        return innerStream.getPosition();
    }


    @Override
    public void setPosition(long value) {
        innerStream.setPosition(value);
    }


    @Override
    public void close() {
        // Closing the wrapper also closes the inner stream, so the inner stream should not be used
        // afterwards.
        innerStream.close();
    }


    @Override
    public void flush() {
        innerStream.flush();
    }


    @Override
    public long seek(long offset, int origin) {
        // origin is passed on unchanged, so its meaning is whatever the inner stream defines.
        return innerStream.seek(offset, origin);
    }


    @Override
    public void setLength(long value) {
        innerStream.setLength(value);
    }


    @Override
    public int read(byte[] buffer, int offset, int count) {
        return innerStream.read(buffer, offset, count);
    }


    @Override
    public int readByte() {
        return innerStream.readByte();
    }


    @Override
    public void write(byte[] buffer, int offset, int count) {
        innerStream.write(buffer, offset, count);
    }


    @Override
    public void writeByte(byte value) {
        innerStream.writeByte(value);
    }
}
