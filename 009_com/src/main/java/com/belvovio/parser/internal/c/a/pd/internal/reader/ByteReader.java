/*
 * Hands out a stream one whole byte per unit, with rewinding and skipping delegated straight to
 * the stream, so skip offsets count bytes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;

public class ByteReader implements ValueReader {
    byte[] scratch = new byte[1];
    private Stream stream;

    public ByteReader(Stream stream) {
        this.stream = stream;
    }

    @Override
    public void readUnit(byte[] buffer) {
        buffer[0] = (byte) this.stream.readByte();
    }

    @Override
    public void readRaw(byte[] buffer, int[] length) {
        buffer[0] = (byte) this.stream.readByte();
        // 7 marks the whole byte as unread, matching what BitReader reports for a freshly fetched
        // byte.
        length[0] = 7;
    }

    @Override
    public boolean canSeek() {
        return this.stream.canSeek();
    }

    @Override
    public void rewind() {
        this.stream.seek(0L, 0);
    }

    @Override
    public void skip(int offset) {
        // Seek origin 1 moves relative to the current stream position.
        this.stream.seek(offset, 1);
    }

    @Override
    public void dispose() {
        this.stream.close();
        this.stream = null;
    }
}
