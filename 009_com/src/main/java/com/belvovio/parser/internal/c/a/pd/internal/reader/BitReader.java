/*
 * Hands out a stream one bit at a time, most significant bit first, by caching the current byte
 * and the index of the next bit to return. readUnit returns single bits, readRaw hands over the
 * unread rest of the cached byte, skip moves forward across bits and whole bytes, and rewind
 * restarts at the stream start. A bitIndex of -1 means no byte is cached, so the next read or
 * partial skip fetches a fresh byte first.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;

public class BitReader implements ValueReader {
    private Stream stream;
    /**
     * -1 means no byte is cached; 7 down to 0 is the next bit to return, 7 being the most
     * significant.
     */
    private int bitIndex = -1;
    private byte currentByte;

    public BitReader(Stream stream) {
        this.stream = stream;
    }

    @Override
    public void readUnit(byte[] buffer) {
        if (this.bitIndex < 0) {
            this.currentByte = (byte) this.stream.readByte();
            this.bitIndex = 7;
        }

        // The & 0xFF keeps a negative byte from sign-extending into the shift; for byte 0xA0 at
        // bitIndex 7, (160 >> 7) & 1 gives 1.
        buffer[0] = (byte) ((((int) this.currentByte & 0xFF) >> this.bitIndex) & 1);
        this.bitIndex--;
    }

    @Override
    public void readRaw(byte[] buffer, int[] length) {
        if (this.bitIndex < 0) {
            this.currentByte = (byte) this.stream.readByte();
            this.bitIndex = 7;
        }

        // Reports the index of the highest unread bit, then marks the byte consumed so the next
        // call starts on a new byte.
        length[0] = this.bitIndex;
        buffer[0] = this.currentByte;
        this.bitIndex = -1;
    }

    @Override
    public boolean canSeek() {
        return this.stream.canSeek();
    }

    @Override
    public void rewind() {
        this.stream.seek(0L, 0);
        // Drop the cached byte so the first read after rewinding fetches the stream's first byte.
        this.bitIndex = -1;
    }

    @Override
    public void skip(int offset) {
        // Stays inside the cached byte when enough bits remain: bitIndex 5 with offset 3 leaves
        // bitIndex 2. Otherwise, with bitIndex 2 and offset 13, byteOffset is 10, one byte is
        // skipped, the next byte is read and bitIndex becomes 5.
        if (offset - 1 <= this.bitIndex) {
            this.bitIndex -= offset;
        } else {
            int byteOffset = offset - (this.bitIndex + 1);
            int skipBytes = byteOffset / 8;
            this.stream.seek(skipBytes, 1);

            int skipBits = byteOffset % 8;
            this.bitIndex = -1;
            if (skipBits > 0) {
                this.currentByte = (byte) this.stream.readByte();
                this.bitIndex = 7 - skipBits;
            }
        }
    }

    @Override
    public void dispose() {
        this.stream.close();
        this.stream = null;
    }
}
