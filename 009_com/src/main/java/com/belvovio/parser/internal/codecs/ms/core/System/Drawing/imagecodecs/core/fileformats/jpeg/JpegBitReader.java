/*
 * Reads JPEG bytes from an OffsetStream through a 4096-byte buffer, tracking the read index
 * (position) and the count of unread bytes (available). readUInt8 and readUInt16 call
 * ensureAvailable before each byte, and it refills from the stream once the buffer is used up.
 * Both return their value through a one-element array plus a success flag. readMarker builds on
 * readUInt8 to scan to the next marker, but a pendingMarker set by the caller is returned first.
 * reset rewinds the stream and drops whatever was buffered, so the next read refills from the
 * start.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.internal.codecs.common.ms.System.Enum;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.constants.JpegMarker;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class JpegBitReader {
    /**
     * Size of each refill; fillBuffer asks the stream for up to this many bytes at once.
     */
    private final int bufferSize = 4096;
    private final OffsetStream stream;
    private byte lastByte;
    private byte lastCount;
    private byte[] buffer;
    private byte[] currentBuffer;
    private int available;
    private int position;
    /**
     * A nonzero value is handed back by the next readMarker instead of scanning the stream; zero
     * means nothing is pending, so a marker byte of 0 cannot be queued.
     */
    private int pendingMarker;

    public JpegBitReader(OffsetStream stream) {
        this.stream = stream;
        lastByte = 0;
        lastCount = 0;
        buffer = new byte[bufferSize];
    }

    public int getPendingMarker() {
        return pendingMarker;
    }

    public void setPendingMarker(int value) {
        pendingMarker = value;
    }


    /**
     * Consumes whole buffers while the request exceeds what is buffered, refilling each time.
     * Example: with 10 bytes buffered, skipping 4100 subtracts 10, refills 4096, then moves
     * position to 4090 and leaves 6 available. If the stream ends, it stops early without
     * reporting how many bytes were skipped.
     */
    public void skipBytes(int bytesCount) {
        if (bytesCount > 0) {
            while (bytesCount > available) {
                bytesCount -= available;
                if (!fillBuffer()) return;
            }
        }
        position += bytesCount;
        available -= bytesCount;
    }

    public boolean ensureAvailable() {
        return available != 0 || fillBuffer();
    }

    public boolean fillBuffer() {
        final int bytesRead = stream.read(buffer, 0, bufferSize);
        if (bytesRead <= 0) {
            available = 0;
            return false;
        }
        setBuffer(buffer, bytesRead);
        return true;
    }

    private void setBuffer(byte[] buffer, int available) {
        this.currentBuffer = buffer;
        this.available = available;
        this.position = 0;
    }

    /**
     * Reads big-endian: the first byte becomes the high eight bits. If the stream ends after the
     * first byte, it returns false with that high part already stored in result[0].
     */
    public boolean readUInt16(int[] result) {
        if (!ensureAvailable()) {
            result[0] = 0;
            return false;
        }

        available--;
        result[0] = (currentBuffer[position] & 0xFF) << 8;
        ++position;

        if (!ensureAvailable()) return false;

        available--;
        result[0] += currentBuffer[position] & 0xFF;
        ++position;

        return true;
    }

    public boolean readUInt8(int[] result) {
        if (!ensureAvailable()) {
            result[0] = 0;
            return false;
        }

        available--;
        result[0] = currentBuffer[position] & 0xFF;
        ++position;

        return true;
    }

    /**
     * Copies only what is already buffered and never refills, so the count returned can be below
     * length, and it is 0 when the buffer is empty. Callers needing more must call ensureAvailable
     * and loop.
     */
    public int readBlock(byte[] result, int length) {
        int maxBytesCount = length;
        if (maxBytesCount > available) {
            maxBytesCount = available;
        }

        System.arraycopy(currentBuffer, position, result, 0, maxBytesCount);

        position += maxBytesCount;
        available -= maxBytesCount;

        return maxBytesCount;
    }

    /**
     * Returns the marker code byte, 0xD9 (end of image) when no data is left before the scan
     * starts, or 1 when a read fails mid-scan or the byte is not a defined JpegMarker value.
     */
    public byte readMarker() {
        if (pendingMarker != 0) {
            byte marker = (byte) pendingMarker;
            pendingMarker = 0;

            return marker;
        }

        if (!ensureAvailable()) {
            return (byte) 0xD9;
        }

        int[] b = new int[]{0};
        if (!readUInt8(b)) return 1;


        int marker = b[0];

        // Discards every byte up to the next 0xFF prefix.
        while (marker != 0xFF) {
            b = new int[]{marker};
            if (!readUInt8(b)) return 1;

            marker = b[0];
        }

        // Skips runs of 0xFF fill bytes, so FF FF FF D8 yields D8.
        do {
            b = new int[]{marker};
            if (!readUInt8(b)) return 1;

            marker = b[0];
        } while (marker == 0xFF);

        if (Enum.isDefined(TypeCast.getTypeInfo(JpegMarker.class), TypeCast.box(Byte.valueOf((byte) marker)))) {
            return (byte) marker;
        } else {
            return 1;
        }
    }

    /**
     * Passing a null buffer with a zero count makes the next ensureAvailable refill from the
     * rewound stream.
     */
    public void reset() {
        stream.rewind();
        available = 0;
        position = 0;
        setBuffer(null, 0);
    }
}
