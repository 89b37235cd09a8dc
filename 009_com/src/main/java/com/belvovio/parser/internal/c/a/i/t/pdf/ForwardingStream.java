/*
 * Write-only stream adapter that passes written bytes to an inner stream and reports that stream's
 * length and position. Reading, seeking and resizing throw InvalidOperationException2, and canRead
 * and canSeek return false to match. Subclasses override write to transform bytes on their way to
 * inner.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

public class ForwardingStream extends com.belvovio.parser.internal.io2.Stream {

    ForwardingStream(com.belvovio.parser.internal.io2.Stream stream) {
        this.inner = stream;
    }

    /**
     * Flush and close do nothing, so closing this adapter leaves inner open, and whoever created
     * inner must still close it.
     */
    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    /**
     * Seek, setLength and setPosition all throw, because the adapter only moves forward as bytes
     * are written.
     */
    @Override
    public long seek(long offset, int origin) {
        throw new com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.InvalidOperationException2();
    }

    @Override
    public void setLength(long value) {
        throw new com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.InvalidOperationException2();
    }

    @Override
    public int readByte() {
        throw new com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.InvalidOperationException2();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.InvalidOperationException2();
    }

    @Override
    public void writeByte(byte value) {
        throw new com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.InvalidOperationException2();
    }

    @Override
    public void write(byte[] srcBuffer, int srcOffset, int srcCount) {
        inner.write(srcBuffer, srcOffset, srcCount);
    }

    @Override
    public boolean canRead() {
        return false;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    /**
     * Length and position come from inner, so after an encoding subclass writes, they count
     * encoded bytes, not the bytes passed to write.
     */
    @Override
    public long getLength() {
        return inner.getLength();
    }

    @Override
    public long getPosition() {
        return inner.getPosition();
    }

    @Override
    public void setPosition(long position) {
        throw new com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.InvalidOperationException2();
    }

    /**
     * The wrapped destination, shared with subclasses that write their transformed output to it.
     */
    protected final com.belvovio.parser.internal.io2.Stream inner;

}
