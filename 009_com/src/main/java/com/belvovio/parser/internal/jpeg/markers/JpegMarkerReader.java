/*
 * Reads a JPEG byte stream through a 4096-byte buffer and offers unsigned 8/16-bit reads, raw
 * copies, skipping and marker scanning. readMarker finds the next marker code, passing fill bytes
 * and stuffed 0xFF 0x00 pairs. readRestart compares the next restart marker with an index that
 * cycles 0 to 7 and uses handleMarker to resynchronize when they differ. pendingMarker holds a
 * marker found ahead of time, so the next readMarker or readRestart takes it instead of scanning.
 */
package com.belvovio.parser.internal.jpeg.markers;

import com.belvovio.parser.internal.core.shared.engine.imaging.helpers.NumericConverter;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.core.shared.engine.imaging.markers.JpegMarker;
import com.belvovio.parser.internal.core.shared.engine.system.Enums;

public class JpegMarkerReader {
    private final SliceStream stream;
    private byte[] buffer;
    private int pendingMarker;
    private int restartIndex;
    private byte lastByte;
    private byte lastMarker;
    /**
     * Counts bytes passed over while searching for markers; findMarker clears it once a marker is
     * found.
     */
    private int skipCount;

    public JpegMarkerReader(SliceStream stream) {
        this.stream = stream;
        lastByte = 0;
        lastMarker = 0;
        buffer = new byte[4096];
    }

    public int getPendingMarker() {
        return pendingMarker;
    }
    public void setPendingMarker(int value) {
        pendingMarker = value;
    }

    public void resetRestartIndex() {
        restartIndex = 0;
    }


    /**
     * Only adds to skipCount and does not move the read position; advance is what moves past
     * bytes.
     */
    public void skipBytes(int count) {
        skipCount += count;
    }

    /**
     * Refills the buffer while count exceeds what is buffered, subtracting the consumed part each
     * time. E.g. with 10 bytes buffered, advance(15) refills and lands on position 5 of the new
     * buffer. If the stream ends first, it returns with nothing buffered.
     */
    public void advance(int count) {
        if (count > 0) {
            while (count > bytesRemaining) {
                count -= bytesRemaining;
                if (!fillBuffer()) {
                    return;
                }

            }

        }

        bufferPos += count;
        bytesRemaining -= count;
    }

    public boolean hasAvailable() {
        // Uses the buffered bytes if any remain, otherwise tries one refill; a refill replaces the
        // whole buffer, so earlier bytes are no longer reachable.
        return bytesRemaining != 0 || fillBuffer();
    }

    public boolean fillBuffer() {
        // readBuffer may return fewer than 4096 bytes, and only bytesRead are marked available;
        // zero or less counts as end of data.
        int bytesRead = this.stream.readBuffer(buffer, 0, buffer.length);
        if (bytesRead <= 0) {
            bytesRemaining = 0;
            return false;
        }

        setBuffer(buffer, bytesRead);

        return true;
    }

    private void setBuffer(byte[] data, int length) {
        currentBuffer = data;
        bytesRemaining = length;
        bufferPos = 0;
    }

    /**
     * Returns false and sets the value to 0 at end of data; otherwise it returns the byte as 0 to
     * 255.
     */
    public boolean readUInt8(int[] value) {
        if (!hasAvailable()) {
            value[0] = 0;
            return false;
        }

        bytesRemaining--;
        value[0] = ((int)currentBuffer[bufferPos] & 0xff);
        bufferPos++;
        return true;
    }

    /**
     * Big-endian: the high byte comes first, e.g. 0x01 0x2C gives 300. If the data ends after the
     * first byte, it returns false with only the shifted high byte in value.
     */
    public boolean readUInt16(int[] value) {
        if (!hasAvailable()) {
            value[0] = 0;
            return false;
        }

        bytesRemaining--;
        value[0] = ((int)currentBuffer[bufferPos] & 0xff) << 8;
        bufferPos++;
        if (!hasAvailable()) {
            return false;
        }

        bytesRemaining--;
        value[0] += ((int)currentBuffer[bufferPos] & 0xff);
        bufferPos++;
        return true;
    }

    /**
     * Copies only from the current buffer without refilling, so it returns fewer than length bytes
     * when less is buffered. It always writes into target starting at index 0.
     */
    public int readBytes(byte[] target, int length) {
        int bytesToRead = length;

        if (bytesToRead > bytesRemaining) {
            bytesToRead = bytesRemaining;
        }

        System.arraycopy(currentBuffer, bufferPos, target, 0, bytesToRead);
        bufferPos += bytesToRead;
        bytesRemaining -= bytesToRead;

        return bytesToRead;
    }

    /**
     * A pending marker is returned first. At end of data it returns 0xD9 (EOI). It returns 1 when
     * data runs out mid-scan or the code found is not a defined JpegMarker.
     */
    public byte readMarker() {
        // Check for unused markers
        if (pendingMarker != 0) {
            byte marker = (byte)pendingMarker;
            pendingMarker = 0;
            return marker;
        }
        if (!hasAvailable()) {
            return (byte)0xD9;
        }

        int currentByte = 0;
        int[] byteBuf = {0};
        // Skips to the next 0xFF, then past any further 0xFF fill bytes. A following 0x00 is a
        // stuffed data byte, not a marker, so scanning starts over.
        do {
            byteBuf[0] = currentByte;
            if (!readUInt8(byteBuf)) {
                return 1;
            }
            currentByte = byteBuf[0];
            while (currentByte != 0xFF) {
                byteBuf[0] = currentByte;
                if (!readUInt8(byteBuf)) {
                    return 1;
                }
                currentByte = byteBuf[0];
            }

            // Remove all fill bytes before the marker, if any
            do {
                byteBuf[0] = currentByte;
                if (!readUInt8(byteBuf)) {
                    return 1;
                }
                currentByte = byteBuf[0];
            } while (currentByte == 0xFF);

        } while (currentByte == 0);

        // Only codes known as jpeg markers are returned, anything else gives 1
        if (Enums.isDefined(NumericConverter.typeOf(JpegMarker.class), NumericConverter.boxByte((byte)currentByte))) {
            return (byte)currentByte;
        }

        return 1;
    }

    // Rewinds the stream and drops the buffered bytes
    public void reset() {
        stream.rewind();
        bufferPos = 0;
        bytesRemaining = 0;
        // Setting the buffer to null drops the old bytes. The next read refills through
        // fillBuffer, which reinstalls the 4096-byte array.
        setBuffer(null, 0);
    }

    /**
     * Expects restart markers RST0 to RST7 in order, wrapping around; e.g. after index 7 the next
     * expected index is (7 + 1) & 7 = 0. A match clears pendingMarker. Otherwise handleMarker
     * decides, and the index advances whenever it returns true.
     */
    public boolean readRestart() {
        if (pendingMarker == 0 && !findMarker()) {
            return false;
        }
        if (pendingMarker == 0xD0 + restartIndex) {
            pendingMarker = 0;
        } else {
            if (!handleMarker(restartIndex)) {
                return false;
            }

        }

        restartIndex = (restartIndex + 1) & 0x7;
        return true;
    }

    /**
     * Leaves the code it finds in pendingMarker instead of returning it. Each 0xFF 0x00 pair adds
     * 2 to skipCount, and scanning continues past it.
     */
    private boolean findMarker() {
        int currentByte = 0;
        while (true) {
            int[] byteBuf = {currentByte};
            if (!readUInt8(byteBuf)) {
                return false;
            }
            currentByte = byteBuf[0];

            while (currentByte != 0xFF) {
                this.skipCount++;
                byteBuf[0] = currentByte;
                if (!readUInt8(byteBuf)) {
                    return false;
                }
                currentByte = byteBuf[0];
            }

            do {
                byteBuf[0] = currentByte;
                if (!readUInt8(byteBuf)) {
                    return false;
                }
                currentByte = byteBuf[0];
            } while (currentByte == 0xFF);

            if (currentByte != 0) {
                if (this.skipCount != 0) {
                    this.skipCount = 0;
                }

                this.pendingMarker = currentByte;
                return true;
            }

            this.skipCount += 2;
        }
    }

    /**
     * Resync rule for an unexpected marker, given the expected restart index. Codes below 0xC0,
     * and restart markers one or two behind, trigger a search for the next marker. Restart markers
     * one or two ahead, and other codes at 0xC0 or above, stay pending. Restart markers further
     * off are dropped. E.g. expecting 3 and finding 0xD5 (two ahead) keeps it pending.
     */
    private boolean handleMarker(int restartCount) {
        int marker = this.pendingMarker;

        int action = 1;
        while (true) {

            if (marker < 0xC0) {
                action = 2;
            }
            else if (marker >= 0xD0 && marker <= 0xD7) {
                // & 0x7 wraps the neighbours around the 0 to 7 cycle, so for index 0 the markers
                // one and two behind are 0xD7 and 0xD6.
                if (marker != 0xD0 + ((restartCount + 1) & 0x7) &&
                        marker != 0xD0 + ((restartCount + 2) & 0x7)) {
                    if (marker != 0xD0 + ((restartCount - 1) & 0x7) &&
                            marker != 0xD0 + ((restartCount - 2) & 0x7)) {
                        action = 1;
                    }
                    else {
                        action = 2;
                    }
                }
                else {
                    action = 3;
                }
            }
            else {
                action = 3;
            }

            switch (action) {

                case 1:
                    this.pendingMarker = 0;
                    return true;

                case 2:
                    if (!findMarker()) {
                        return false;
                    }

                    marker = this.pendingMarker;
                    break;

                case 3:
                    return true;
            }
        }
    }

    /**
     * currentBuffer is null until the first fill and after reset. bufferPos and bytesRemaining
     * describe the unread part of it.
     */
    private byte[] currentBuffer;
    private int bufferPos;
    private int bytesRemaining;
}
