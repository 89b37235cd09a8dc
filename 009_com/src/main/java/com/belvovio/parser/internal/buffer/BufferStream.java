/*
 * Exposes a ByteRectBuffer as a readable, writable, seekable Stream with its own byte cursor.
 * Reads and writes open a range of the buffer at the cursor, walk its ArrayBlock pieces copying
 * bytes to or from the caller's array, dispose the enumerator when it is Disposable, and then
 * advance the cursor. The length follows the buffer's size and cannot be set. A private lock
 * object serves as the sync root, so callers that check for SyncRootProvider can hold it across a
 * seek and the access that follows.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.core.common.graphics.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.graphics.engine.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.common.graphics.engine.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.graphics.engine.threading.SyncRootProvider;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

public class BufferStream extends Stream implements SyncRootProvider {
    /**
     * Monitor returned by getSyncRoot; nothing in this class locks on it, so keeping a seek and
     * the next read or write together is up to callers.
     */
    private final Object lockObject = new Object();

    private final ByteRectBuffer bufferProxy;
    /**
     * Byte cursor; setPosition and seek store any value without range checks, while read, write
     * and readFrom advance it.
     */
    private long position;

    public BufferStream(ByteRectBuffer bufferProxy) {
        if (bufferProxy == null) {
            throw new ArgumentNullException2("bufferProxy");
        }

        this.bufferProxy = bufferProxy;
    }

    @Override
    public final Object getSyncRoot() {
        return lockObject;
    }

    @Override
    public boolean canRead() {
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
        return this.bufferProxy.getLongSize();
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException2();
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        this.position = value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Caps the read at the bytes left after the cursor: with size 100, position 90 and count
        // 32, only 10 bytes are read.
        long realCount = (long) MathHelper.min(count, this.bufferProxy.getSize() - (int) this.position);
        // The opened range arrives as ArrayBlocks, each a backing array plus an offset and a
        // length, so one range may come in several pieces.
        Iterator<ArrayBlock<Byte>> elements = this.bufferProxy.openRange((int) this.position, (int) realCount, true, false).getEnumerator();

        try {
            while (elements.hasNext()) {
                ArrayBlock<Byte> element = elements.next();
                int elementLength = (int) MathHelper.min(count, element.length);
                System.arraycopy(element.asByteArray(), (int) element.offset, buffer, offset, elementLength);
                // Moves the destination index so the next block lands right after this one.
                offset += elementLength;
            }
        } finally {
            // Releases the enumerator even when a copy throws, but only if it implements
            // Disposable.
            if (TypeHelper.isInstanceOf(elements, Disposable.class)) {
                ((Disposable) elements).dispose();
            }
        }
        // The cursor moves by the capped count, so a read at the end returns 0 and leaves the
        // position where it was.
        this.position += realCount;

        return (int) realCount;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        Iterator<ArrayBlock<Byte>> byteBlocks = this.bufferProxy.openRange((int) this.position, count, false, false).getEnumerator();
        try {
            while (byteBlocks.hasNext()) {
                ArrayBlock<Byte> byteBlock = byteBlocks.next();
                int byteBlockLength = (int) MathHelper.min(count, byteBlock.length);
                System.arraycopy(buffer, offset, byteBlock.asByteArray(), (int) byteBlock.offset, byteBlockLength);
                offset += byteBlockLength;
            }
        } finally {
            if (TypeHelper.isInstanceOf(byteBlocks, Disposable.class)) {
                ((Disposable) byteBlocks).dispose();
            }
        }
        // Unlike read, the cursor moves by the full requested count with no cap against the buffer
        // length.
        this.position += count;
    }

    @Override
    public long seek(long offset, int origin) {
        // Origin 0 sets an absolute position, 1 moves relative to the cursor, 2 measures back from
        // the end, so length 100 with offset 10 gives 90.
        switch (origin) {
            case 0:
                this.position = offset;
                break;
            case 1:
                this.position += offset;
                break;
            case 2:
                this.position = this.getLength() - offset;
                break;
            default:
                throw new ArgumentOutOfRangeException2("origin");
        }
        return this.position;
    }

    @Override
    public void flush() {
        // not need to implement
    }

    /**
     * The cursor advances by the requested length whatever count ByteRectBuffer.readFrom returns.
     */
    public final int readFrom(Stream sourceStream, int length) {
        int bytesRead = this.bufferProxy.readFrom(sourceStream, (int) this.position, length);
        this.position += length;
        return bytesRead;
    }
}
