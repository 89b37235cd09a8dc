/*
 * Reads JPEG bytes from a StreamContainer in 4096-byte chunks, tracking the read position and the
 * bytes left in the current chunk, and finds markers while skipping fill bytes. Each refill reuses
 * the same array, so a chunk's bytes are gone after the next refill. A pushback slot lets a caller
 * hand back one marker so that the next readMarker returns it again.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.eq.JpegMarker;
import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.imagedata.StreamContainer;

public class JpegScanReader {
    private final StreamContainer input;

    private byte[] segment;
    private byte lastByte;
    private byte prevByte;

    private int position;
    private int remaining;

    private int pushback;

    private byte[] buffer;

    /**
     * Creates a reader over the given input.
     *
     * @param input source of the JPEG bytes
     */
    public JpegScanReader(StreamContainer input) {
        this.input = input;

        lastByte = 0;
        prevByte = 0;
        buffer = new byte[4096];
    }

    public int getPushback() {
        return pushback;
    }

    public void setPushback(int value) {
        pushback = value;
    }

    /**
     * Discards whole chunks while the count exceeds what is left: with 3 bytes left, skipping 10
     * drops those 3, refills, and moves 7 bytes into the new chunk.
     */
    public void skip(int numBytes) {
        if (numBytes > 0) {
            while (numBytes > remaining) {
                numBytes -= remaining;
                fillBuffer();
            }
        }

        position += numBytes;
        remaining -= numBytes;
    }

    /**
     * Refills only once the current chunk is used up.
     */
    public boolean hasData() {
        return remaining != 0 || fillBuffer();
    }

    public boolean fillBuffer() {
        int bytesRead = input.readRange(buffer, 0, buffer.length);
        if (bytesRead <= 0) {
            return false;
        }

        setSegment(buffer, bytesRead);
        return true;
    }

    private void setSegment(byte[] data, int length) {
        segment = data;
        remaining = length;
        position = 0;
    }

    /**
     * Reads big-endian, so bytes 0x01 and 0x2C give 300; if input ends after the first byte, false
     * is returned with the high byte already in ret[0].
     */
    public boolean readUInt16(int[] ret) {
        if (!hasData()) {
            ret[0] = 0;
            return false;
        }

        remaining--;
        ret[0] = (segment[position] & 0xFF) << 8;
        position++;

        if (!hasData()) {
            return false;
        }

        remaining--;
        ret[0] += segment[position] & 0xFF;
        position++;
        return true;
    }

    public boolean readByte(int[] ret) {
        if (!hasData()) {
            ret[0] = 0;
            return false;
        }

        remaining--;
        ret[0] = segment[position] & 0xFF; //unsigned byte value
        position++;
        return true;
    }

    /**
     * Copies only from the current chunk and never refills, so it can return fewer bytes than
     * asked; callers must go by the returned count.
     */
    public int readBytes(byte[] dest, int numBytes) {
        int num = numBytes;
        if (num > remaining) {
            num = remaining;
        }

        System.arraycopy(segment, position, dest, 0, num);
        position += num;
        remaining -= num;
        return num;
    }

    /**
     * Reads a JPEG marker Skips filler values (0xff) between markers if any
     */
    public byte readMarker() {
        // A pushback of 0 means the slot is empty, so a stored marker is returned once and then
        // cleared.
        if (pushback != 0) {
            byte marker = (byte) pushback;
            pushback = 0;
            return marker;
        }

        // Input that is already exhausted yields EOI, while input ending during the search yields
        // 1, as does an unknown marker.
        if (!hasData()) {
            return (byte) 0xD9; // EOI
        }

        int[] buffer = new int[]{0};

        boolean isEnd = !readByte(buffer);
        int unsignedMarker = buffer[0];
        if (isEnd) {
            return 1; } //EOF

        // Search for marker byte
        while (unsignedMarker != 0xff) {
            buffer[0] = unsignedMarker;
            isEnd = !readByte(buffer);
            unsignedMarker = buffer[0];
            if (isEnd) {
                return 1; } // EOF
        }

        // Eat up multiple 0xff bytes
        do {
            buffer[0] = unsignedMarker;
            isEnd = !readByte(buffer);
            unsignedMarker = buffer[0];
            if (isEnd) {
                return 1;
            }
        } while (unsignedMarker == 0xff);

        // The byte after the fill bytes counts as a marker only if JpegMarker defines it.
        if (com.aspose.email.system.Enum.isDefined(ObjectConverter.typeOf(JpegMarker.class), ObjectConverter.toEnumValue(Byte.valueOf((byte) unsignedMarker)))) {
            return (byte) unsignedMarker;
        }
        // Unknown marker
        return 1;
    }

    /**
     * Dropping the chunk forces the next read to refill from the rewound input.
     */
    public void reset() {
        input.reset();
        remaining = 0;
        position = 0;
        setSegment(null, 0);
    }

}
