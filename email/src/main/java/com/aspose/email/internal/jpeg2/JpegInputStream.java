/*
 * Reads a StreamContainer through a 4096-byte window. Under the stream's lock, each refill seeks
 * to the window's stream offset, advanced by the size of the previous read, before reading. On top
 * of that it offers byte, big-endian 16-bit and block reads, skipping, and readMarker, which finds
 * the next marker code. pendingByte lets a caller push back one marker code for readMarker to
 * return next.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.codec.Result;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.eq.JpegMarker;

public class JpegInputStream implements Result {

    protected byte[] buffer;
    protected int bufferPos;
    protected int available;
    public final StreamContainer source;

    /**
     * Marker code for the next readMarker to return; 0 means none.
     */
    private int pendingByte;
    /**
     * Stream position of the window's first byte.
     */
    private int streamOffset;
    /**
     * Bytes read by the last refill; the next refill adds this to streamOffset.
     */
    private int lastRead;

    private final Object lock = new Object();

    public JpegInputStream(StreamContainer input) {
        synchronized (input.getValue()) {
            this.source = input;
            // Starts the window at the stream's current position; with lastRead 0, the first
            // refill reads from there.
            this.streamOffset = (int) input.getPosition();
            this.lastRead = 0;
        }

        this.buffer = new byte[4096];
    }

    @Override
    public final Object getValue() {
        // The source may be null.
        return this.source != null ? this.source.getValue() : lock;
    }

    public final int getPosition() {
        return (this.streamOffset + this.bufferPos);
    }

    public final int getPendingByte() {
        return this.pendingByte;
    }

    public final void setPendingByte(int value) {
        this.pendingByte = value;
    }

    /**
     * Advances count bytes, refilling as needed, and returns early if the stream ends first. For
     * example, with 10 bytes available and count 25, one refill leaves bufferPos at 15.
     */
    public final void skip(int count) {
        if (count > 0) {
            while (count > this.available) {
                count -= this.available;
                if (!fillBuffer()) {
                    return;
                }
            }
        }

        this.bufferPos += count;
        this.available -= count;
    }

    public final boolean hasData() {
        return this.available != 0 || fillBuffer();
    }

    public boolean fillBuffer() {
        synchronized (this.source.getValue()) {

            // Synchronized so that the shared source stream's position update
            // and the following read stay together.
            this.streamOffset += this.lastRead;
            this.source.setPosition(this.streamOffset);
            this.lastRead = this.source.readRange(this.buffer, 0, 4096);
        }

        if (this.lastRead <= 0) {
            this.available = 0;
            return false;
        } else {
            this.available = this.lastRead;
            this.bufferPos = 0;
            return true;
        }

    }

    /**
     * Big-endian: bytes 0x01 0x02 give 258. If only the first byte is available, it returns false
     * with that byte already shifted into output.
     */
    public final boolean readUInt16(int[] output) {
        if (!hasData()) {
            output[0] = 0;
            return false;
        }

        // High byte
        this.available--;
        output[0] = (buffer[this.bufferPos++] & 0xff) << 8;

        if (!hasData()) {
            return false;
        }

        this.available--;
        output[0] += buffer[this.bufferPos++] & 0xff;

        return true;
    }

    public final boolean readByte(int[] output) {
        if (!hasData()) {
            output[0] = 0;
            return false;
        }

        this.available--;
        output[0] = (buffer[this.bufferPos++] & 0xff);

        return true;
    }

    /**
     * Copies up to count bytes across refills and returns how many were copied: 0 when nothing is
     * left, and fewer than count at end of stream.
     */
    public final int read(byte[] data, int offset, int count) {
        if (this.available == 0) {
            if (!fillBuffer()) {
                return 0;
            }
        }

        int total = count;
        while (total > this.available) {
            System.arraycopy(this.buffer, this.bufferPos, data, offset, this.available);
            offset += this.available;
            total -= this.available;
            if (!fillBuffer()) {
                return count - total;
            }
        }

        System.arraycopy(this.buffer, this.bufferPos, data, offset, total);
        this.bufferPos += total;
        this.available -= total;

        return count;

    }

    /**
     * Returns the pending byte first if one is set. It returns 1 when a read fails or the code
     * found is not defined in JpegMarker.
     */
    public final byte readMarker() {
        if (this.pendingByte != 0) {
            byte result = (byte) this.pendingByte;
            this.pendingByte = 0;
            return result;
        }

        if (!hasData()) {
            // End-of-image marker.
            return (byte) 0xD9;
        }

        int[] output = new int[1];
        boolean failure = !readByte(output);
        int data = output[0];

        if (failure) {
            return 1;
        }

        // Ignore arbitrary bytes up to the next 0xFF.
        if (data != 255) {
            do {
                output[0] = data;
                failure = !readByte(output);
                data = output[0];
                if (failure) {
                    return 1;
                }

            } while (data != 255);
        }

        while (true) {
            // Skip 0xFF fill bytes before the marker code.
            output[0] = data;
            failure = !readByte(output);
            data = output[0];
            if (failure) {
                return 1;
            }

            if (data != 255) {
                break;
            }
        }

        if (com.aspose.email.system.Enum.isDefined(
                com.aspose.email.internal.reflection.TypeCaster.typeOf(JpegMarker.class), (byte) data)) {
            return (byte) data;
        }

        return 1;
    }

    /**
     * Resets the source and restarts the window at stream offset 0, dropping buffered bytes;
     * pendingByte is kept.
     */
    public final void reset() {
        synchronized (this.source.getValue()) {
            this.source.reset();
            this.streamOffset = 0;
            this.lastRead = 0;
        }
        this.available = 0;
        this.bufferPos = 0;
    }

}
