/*
 * Reads and writes a JPEG application segment (marker FF EE) whose payload begins with a
 * five-letter ASCII signature, followed by a 16-bit version, two 16-bit flag words and a one-byte
 * transform code. read consumes the marker and big-endian length from a SubStream and returns null
 * for short or mismatched payloads. write emits the fixed 16-byte segment including marker and
 * length. The accessors hold the decoded fields between the two calls.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.SubStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class AdobeMarker {
    private int flags0;

    public int getFlags0() {
        return flags0;
    }

    public void setFlags0(int value) {
        flags0 = value;
    }

    private int flags1;

    public int getFlags1() {
        return flags1;
    }

    public void setFlags1(int value) {
        flags1 = value;
    }

    private byte transform;

    public byte getTransform() {
        return transform;
    }

    public void setTransform(byte value) {
        transform = value;
    }

    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        version = value;
    }

    public static AdobeMarker read(SubStream stream) {
        AdobeMarker marker = new AdobeMarker();

        // Skips the two marker bytes without checking their values.
        stream.readRaw(new byte[2], 0, 2);
        // The big-endian length counts its own two bytes, so 0x00 0x0E leaves 12 payload bytes.
        int length = stream.readByte3() << 8 | stream.readByte3();
        if (length < 2) {
            return null;
        }
        byte[] adobe = new byte[length - 2];
        stream.readRaw(adobe, 0, adobe.length);

        // Twelve bytes is the minimum that holds signature, version, both flags and the transform
        // (5 + 2 + 2 + 2 + 1).
        if (adobe.length < 12
                || adobe[0] != 'A'
                || adobe[1] != 'd'
                || adobe[2] != 'o'
                || adobe[3] != 'b'
                || adobe[4] != 'e') {
            return null;
        }

        // Masking with 0xff prevents sign extension: bytes 0x80 0x01 give 32769 rather than a
        // negative value.
        marker.setVersion(((adobe[5] & 0xff) << 8) + (adobe[6] & 0xff));
        marker.setFlags0(((adobe[7] & 0xff) << 8) + (adobe[8] & 0xff));
        marker.setFlags1(((adobe[9] & 0xff) << 8) + (adobe[10] & 0xff));
        marker.setTransform(adobe[11]);

        return marker;
    }

    public static void write(SeekableStream stream, AdobeMarker marker) {
        byte[] adobe = new byte[16];

        adobe[0] = (byte) 0xff; // ff (Marker)
        adobe[1] = (byte) 0xee; // ee
        // The length field counts itself plus the 12 payload bytes, giving 14.
        adobe[2] = (byte) ((adobe.length - 2) >> 8); // (Length)
        adobe[3] = (byte) ((adobe.length - 2) & 0xff); // (Length)
// 0:
        adobe[4] = 'A';
        adobe[5] = 'd';
        adobe[6] = 'o';
        adobe[7] = 'b';
        adobe[8] = 'e';
// 5:
        adobe[9] = (byte) (marker.version >> 8); // Version
        adobe[10] = (byte) (marker.version & 0xff); // Version
// 7:
        adobe[11] = (byte) (marker.flags0 >> 8); // Flags0
        adobe[12] = (byte) (marker.flags0 & 0xff); // Flags0
// 9:
        adobe[13] = (byte) (marker.flags1 >> 8); // Flags1
        adobe[14] = (byte) (marker.flags1 & 0xff); // Flags1
// 11:
        adobe[15] = marker.transform; // ColorTransform

        // Only the low 16 bits of version and of each flag word are written, the same widths that
        // read decodes.
        stream.write(adobe, 0, adobe.length);
    }
}
