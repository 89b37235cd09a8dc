/*
 * Extends the binary reader over a stream that is always buffered. It adds big-endian integers,
 * three-byte integers, zero-terminated and fixed-length strings, and sub-readers. readSubStream
 * and duplicate decode their data as BZZ through BzzInputStream, while readSubStreamAt copies raw
 * bytes at an absolute offset and then restores the current position.
 */
package com.belvovio.parser.internal.c.a.i.t.djvu;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.api.imaging.toolkit.bzz.BzzInputStream;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.imaging.toolkit.streams.BufferedStreamReader;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.encoding.TextBuffer;

public class StreamReader extends BinaryReader implements Disposable {

    public StreamReader(final Stream stream) {
        super(wrapStream(stream));
    }

    private static Stream wrapStream(final Stream stream) {
        // An already buffered stream is passed through unwrapped. readSubStreamAt relies on the
        // stream being a BufferedStreamReader when it casts it.
        return TypeHelper.isInstance(stream, BufferedStreamReader.class) ? stream : new BufferedStreamReader(stream);
    }

    public long getPosition3() {
        return getStream().getPosition();
    }

    public void setPosition3(final long position) {
        // A seek is skipped when the stream already stands at the requested position.
        if (getPosition3() != position) {
            getStream().setPosition(position);
        }
    }

    public StreamReader readSubStream(final int size) {
        // Consumes size compressed bytes from this reader, then returns a reader that decodes them
        // through a BZZ decoder over an in-memory copy.
        final MemoryStream ms = new MemoryStream(readBytes(size));
        return new StreamReader(new BzzInputStream(ms));
    }

    public StreamReader duplicate() {
        // The new reader's BZZ decoder reads from this reader's own stream, so both advance the
        // same underlying position.
        return new StreamReader(new BzzInputStream(getStream()));
    }

    public String readCString() {
        final TextBuffer sb = new TextBuffer();
        for (; ; ) {
            byte b = this.readByte();
            if (b == 0) {
                break;
            }
            // Each byte becomes the char with the same value 0–255. The terminating zero is
            // consumed but not included, and the loop runs until a zero byte arrives.
            sb.appendChar((char) (b & 0xff));
        }
        return sb.toString();
    }

    public int readInt24() {
        // The first byte read is the most significant: bytes 0x01, 0x02, 0x03 give 0x010203.
        return (readUnsignedByte() & 0xff) << 16 | (readUnsignedByte() & 0xff) << 8 | (readUnsignedByte() & 0xff);
    }

    public short readShortBE() {
        final short value = readShort();
        // Swaps the two bytes of the value readShort produced, for example 0x1234 becomes 0x3412.
        return (short) ((((value) >>> 8) & 0xff) | (((value) & 0xff) << 8));
    }

    public int readIntBE() {
        final int v = readInt();
        // Reverses all four bytes of the readInt result, for example 0x11223344 becomes
        // 0x44332211.
        return ((v >> 24) & 0xFF) | (((v >> 16) & 0xFF) << 8) | (((v >> 8) & 0xFF) << 16) | ((v & 0xFF) << 24);
    }

    public String readString(int length) {
        final byte[] data = readBytes(length);
        return EncodingProvider.getDefault().decode(data, 0, data.length);
    }

    public StreamReader readSubStreamAt(long position, int length) {
        // The lock on the stream's sync root keeps the seek-read-restore sequence from
        // interleaving with others locking the same root. The returned reader reads plain bytes,
        // not BZZ-decoded data.
        synchronized (((BufferedStreamReader) getStream()).getSyncRoot()) {
            long pos = getPosition3();
            this.setPosition3(position);
            final MemoryStream ms = new MemoryStream(readBytes(length));
            this.setPosition3(pos);
            return new StreamReader(ms);
        }
    }

    @Override
    public void dispose(boolean disposing) {
        super.dispose(disposing);
    }
}
