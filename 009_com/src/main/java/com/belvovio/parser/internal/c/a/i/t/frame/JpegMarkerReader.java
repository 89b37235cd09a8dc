/*
 * Reads a JPEG stream through a 4096-byte buffer, giving bytes, big-endian shorts and marker
 * codes, and keeps decoding in step with restart markers. A marker found ahead of time is held in
 * pendingMarker and is returned or checked by the next readMarker or readRestartMarker call.
 * restartPhase tracks which of the eight restart codes 0xD0 to 0xD7 is expected next. fillCount
 * tallies bytes skipped while seeking a marker.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.c.a.i.t.marker.Marker;
import com.belvovio.parser.internal.runtime.EnumHelper;

public class JpegMarkerReader {
    private byte[] buffer;

    private final OffsetStream input;

    private byte[] bufferData;
    /**
     * Unread bytes left in bufferData from position on; zero means the next read must refill from
     * input.
     */
    private int available;
    private int position;

    private byte pendingMarkerFlag;
    private int pendingMarker;

    private byte markerByte;
    private int fillCount;
    private int restartPhase;

    public JpegMarkerReader(final OffsetStream input) {
        this.input = input;
        this.pendingMarkerFlag = 0;
        this.markerByte = 0;
        this.buffer = new byte[4096];
    }

    public int getPendingMarker() {
        return pendingMarker;
    }

    public void setPendingMarker(final int marker) {
        pendingMarker = marker;
    }

    public void resetRestartPhase() {
        restartPhase = 0;
    }

    public void skipFill(int count) {
        fillCount += count;
    }

    /**
     * When count exceeds what is buffered, whole buffers are used up and refilled; e.g. 10
     * buffered and count 4106 uses the 10, refills 4096, then moves past all of them. If input
     * ends, it stops with nothing buffered.
     */
    public void skipBytes(int count) {
        if (count > 0) {
            while (count > available) {
                count -= available;
                if (!fillBuffer()) {
                    return;
                }
            }
        }
        position += count;
        available -= count;
    }

    public boolean hasMoreData() {
        // Refills only when the buffer is empty, so true means at least one byte is ready.
        return available != 0 || fillBuffer();
    }

    public boolean fillBuffer() {
        int readBytes = input.readBlock(buffer, 0, buffer.length);
        // A zero or negative result from readBlock counts as end of input and leaves the buffer
        // empty.
        if (readBytes <= 0) {
            available = 0;
            return false;
        }
        setBuffer(buffer, readBytes);
        return true;
    }

    private void setBuffer(byte[] buffer, int length) {
        bufferData = buffer;
        available = length;
        position = 0;
    }

    /**
     * Built big-endian in value[0]; false after the first byte leaves a partial value holding only
     * the high byte.
     */
    public boolean readShort(int[] value) {
        if (!hasMoreData()) {
            value[0] = 0;
            return false;
        }
        available--;
        value[0] = (bufferData[position] & 0xFF) << 8;
        position++;
        if (!hasMoreData()) {
            return false;
        }
        available--;
        value[0] += bufferData[position] & 0xFF;
        position++;
        return true;
    }

    public boolean readByte(int[] value) {
        if (!hasMoreData()) {
            value[0] = 0;
            return false;
        }
        available--;
        value[0] = bufferData[position] & 0xFF;
        position++;
        return true;
    }

    /**
     * Copies only from the current buffer without refilling, so the returned count may be smaller
     * than asked, and zero when the buffer is empty.
     */
    public int readBytes(byte[] buffer, int count) {
        if (count > available) {
            count = available;
        }
        System.arraycopy(bufferData, position, buffer, 0, count);
        position += count;
        available -= count;
        return count;
    }

    /**
     * Reads the next marker; returns 1 if no known marker could be read.
     */
    public byte readMarker() {
        // A marker already found by seekMarker or set by a caller is handed back first and
        // cleared.
        if (pendingMarker != 0) {
            byte marker = (byte) pendingMarker;
            pendingMarker = 0;
            return marker;
        }
        if (!hasMoreData()) {
            // End of data reports the end-of-image code 0xD9 rather than 1.
            return (byte) 0xD9;
        }
        int c = 0;
        do {
            int[] cRef = new int[] { c };
            boolean hasData = readByte(cRef);
            c = cRef[0];
            if (!hasData) {
                return 1;
            }
            // Skips non-0xFF bytes, then any run of 0xFF fill bytes; 0xFF followed by 0 is a
            // stuffed data byte, so the outer loop keeps searching.
            while (c != 0xFF) {
                cRef[0] = c;
                hasData = readByte(cRef);
                c = cRef[0];
                if (!hasData) {
                    return 1;
                }
            }
            do {
                cRef[0] = c;
                hasData = readByte(cRef);
                c = cRef[0];
                if (!hasData) {
                    return 1;
                }
            } while (c == 0xFF);
        } while (c == 0);
        // Codes that are not constants of Marker are reported as 1, the same as a read failure.
        if (!EnumHelper.isDefined(Marker.class, (byte) c)) {
            return 1;
        }
        return (byte) c;
    }

    /**
     * bufferData is cleared, and available 0 makes hasMoreData refill before any read.
     */
    public void reset() {
        input.rewind();
        available = 0;
        position = 0;
        setBuffer(null, 0);
    }

    public boolean readRestartMarker() {
        if (pendingMarker == 0 && !seekMarker()) {
            return false;
        }

        // The expected code is 0xD0 plus the phase, and a match is consumed. The phase wraps with
        // &7, so 0xD7 is followed by 0xD0. It also advances when advanceToRestart left another
        // marker pending.
        if (pendingMarker == 0xD0 + restartPhase) {
            pendingMarker = 0;
        } else if (!advanceToRestart(restartPhase)) {
            return false;
        }

        restartPhase = (restartPhase + 1) & 7;
        return true;
    }

    private boolean seekMarker() {
        int c = 0;
        while (true) {
            int[] cRef = new int[] { c };
            boolean hasData = readByte(cRef);
            c = cRef[0];
            if (!hasData) {
                return false;
            }

            while (c != 0xFF) {
                // Each skipped data byte adds one, and each stuffed 0xFF 0x00 pair adds two more;
                // the count is cleared once a real marker is found.
                fillCount++;

                cRef[0] = c;
                hasData = readByte(cRef);
                c = cRef[0];
                if (!hasData) {
                    return false;
                }
            }

            do {
                cRef[0] = c;
                hasData = readByte(cRef);
                c = cRef[0];
                if (!hasData) {
                    return false;
                }
            } while (c == 0xFF);

            if (c != 0) {
                break;
            }

            fillCount += 2;
        }
        if (fillCount != 0) {
            fillCount = 0;
        }

        // The marker is only recorded, not consumed, so the caller decides whether to take it.
        pendingMarker = c;
        return true;
    }

    // Skips markers until one near the expected restart phase (or a non-restart marker) is found.
    private boolean advanceToRestart(int restartPhase) {
        int marker = pendingMarker;
        int action = 1;

        while (true) {
            switch (action) {
                case 1:
                    // Codes below 0xC0 are not markers, so the next marker is sought; non-restart
                    // markers stay pending and end the search with true.
                    if (marker < 192) {
                        action = 2;
                        continue;
                    }

                    if (marker < 208 || marker > 215) {
                        action = 3;
                        continue;
                    }

                    // With phase 2 (expecting 0xD2), 0xD3 or 0xD4 stay pending, while 0xD1 or 0xD0
                    // are skipped for the next marker. 0xD2, 0xD5, 0xD6 or 0xD7 are discarded, and
                    // the result is true.
                    if (marker == 208 + ((restartPhase + 1) & 7) || marker == 208 + ((restartPhase + 2) & 7)) {
                        action = 3;
                        continue;
                    }

                    if (marker == 208 + ((restartPhase - 1) & 7) || marker == 208 + ((restartPhase - 2) & 7)) {
                        action = 2;
                        continue;
                    }

                    action = 0;
                    continue;
                case 2:
                    if (!seekMarker()) {
                        return false;
                    }
                    marker = pendingMarker;
                    action = 1;
                    continue;
                case 3:
                    return true;
                case 0:
                    pendingMarker = 0;
                    return true;
            }
        }
    }
}
