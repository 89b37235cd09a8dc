/*
 * Hands out a stream four bits at a time, high nibble first, by caching the current byte and the
 * index of the next nibble (1 high, 0 low, -1 none cached). skip counts nibbles and crosses whole
 * bytes by seeking. readRaw reads a whole byte directly from the stream and reports 7, as
 * ByteReader does.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;

public class NibbleReader implements ValueReader {
    private Stream stream;
    /**
     * -1 means no byte is cached, so the next readUnit or partial skip fetches one.
     */
    private int nibbleIndex = -1;
    private byte currentByte;

    public NibbleReader(Stream stream) {
        this.stream = stream;
    }

    @Override
    public void readUnit(byte[] buffer) {
        if (this.nibbleIndex < 0) {
            this.currentByte = (byte) this.stream.readByte();
            this.nibbleIndex = 1;
        }

        // For byte 0x5C, index 1 masks with 0xF0 and shifts to give 5, then index 0 masks with
        // 0x0F to give 12; the mask also removes sign-extension bits of negative bytes.
        buffer[0] = (byte) ((15 << (this.nibbleIndex * 4) & (int) this.currentByte) >> (this.nibbleIndex * 4));
        this.nibbleIndex--;
    }

    @Override
    public void readRaw(byte[] buffer, int[] length) {
        buffer[0] = (byte) this.stream.readByte();
        length[0] = 7;
    }

    @Override
    public boolean canSeek() {
        return this.stream.canSeek();
    }

    @Override
    public void rewind() {
        this.stream.seek(0L, 0);
        this.nibbleIndex = -1;
    }

    @Override
    public void skip(int offset) {
        // With nibbleIndex 0 and offset 3, byteOffset is 2: one byte is seeked past, nothing is
        // left over and the cache is emptied. With no byte cached and offset 3, one byte is
        // skipped, the next is read and nibbleIndex becomes 0.
        if (offset - 1 <= this.nibbleIndex) {
            this.nibbleIndex -= offset;
        } else {
            int byteOffset = offset - (this.nibbleIndex + 1);
            int skipBytes = byteOffset / 2;
            this.stream.seek(skipBytes, 1);
            this.nibbleIndex = -1;

            int skipBits = byteOffset - skipBytes * 2;
            if (skipBits > 0) {
                this.currentByte = (byte) this.stream.readByte();
                this.nibbleIndex = 1 - skipBits;
            }
        }
    }

    @Override
    public void dispose() {
        this.stream.close();
        this.stream = null;
    }
}
