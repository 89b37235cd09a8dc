/*
 * Wraps another stream and gives it an index and a label, passing each overridden Stream operation
 * to the wrapped stream unchanged. Position, length and reads belong to the wrapped stream, so
 * seeking or reading through the wrapper moves the underlying stream too, and the reverse.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class TaggedStream extends Stream {
    private Stream baseStream;
    /**
     * index and label are only stored and returned, and no stream call uses them.
     */
    private int index;
    private String label;

    /**
     * baseStream must not be null, because each forwarding call dereferences it.
     */
    TaggedStream(Stream baseStream, int index, String label) {
        this.baseStream = baseStream;
        this.index = index;
        this.label = label;
    }

    public final int getIndex() {
        return index;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public boolean canRead() {
        return baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return baseStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return baseStream.canWrite();
    }

    @Override
    public long getPosition() {
        return baseStream.getPosition();
    }

    @Override
    public void setPosition(long value) {
        baseStream.setPosition(value);
    }

    @Override
    public void flush() {
        baseStream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return baseStream.read(buffer, offset, count);
    }

    @Override
    public long seek(long offset, int origin) {
        return baseStream.seek(offset, origin);
    }

    @Override
    public long getLength() {
        return baseStream.getLength();
    }

    @Override
    public void setLength(long value) {
        baseStream.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        baseStream.write(buffer, offset, count);
    }
}
