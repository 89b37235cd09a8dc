/*
 * Reads and writes the main metafile header: type, header length in 16-bit words, version, file
 * size, object count, largest record and one skipped short, 18 bytes in all. Any extra bytes
 * implied by the stated length follow. read checks type and length and keeps the extra bytes.
 * write works out the length from them instead of storing it, so the header still agrees with
 * itself after the setters change other fields.
 */
package com.belvovio.parser.internal.core.imaging.metafiles.wmf.wmfheader;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.util.ByteCodec;

public final class WmfHeader {
    short type = 1;
    short version = 768;
    int fileSize;
    short numObjects;
    int maxRecord;
    byte[] extraData;

    public int read(byte[] buffer, int pos) throws FormatException2 {
        int startPos = pos;

        type = ByteCodec.readShort(buffer, pos);
        pos += 2;
        // Only types 1 and 2 are accepted, and a length under 9 words would not cover the fixed
        // fields.
        if (type < 1 || type > 2) {
            throw new FormatException2("Error reading WMFHeader.");
        }

        short headerWords = ByteCodec.readShort(buffer, pos);
        pos += 2;
        if (headerWords < 9) {
            throw new FormatException2("Error reading WMFHeader.");
        }

        version = ByteCodec.readShort(buffer, pos);
        pos += 2;

        fileSize = ByteCodec.readInt(buffer, pos);
        pos += 4;

        numObjects = ByteCodec.readShort(buffer, pos);
        pos += 2;

        maxRecord = ByteCodec.readInt(buffer, pos);
        pos += 4;

        // skipped field, written back as zero
        pos += 2;

        // Example: headerWords 11 gives size 22, and pos is startPos + 18 here, so 4 bytes go into
        // extraData; headerWords 9 leaves extraData null.
        int size = headerWords * 2;
        if (pos != startPos + size) {
            extraData = new byte[startPos + size - pos];
            System.arraycopy(buffer, pos, extraData, 0, extraData.length);
        }
        // Returns the bytes consumed, whereas write returns the new position.
        return size;
    }

    public int getSize() {
        return 18 + (extraData != null ? extraData.length : 0);
    }

    public int write(byte[] buffer, int pos) {
        ByteCodec.writeShort(buffer, pos, this.type);
        pos += 2;

        ByteCodec.writeShort(buffer, pos, this.getHeaderWords());
        pos += 2;

        ByteCodec.writeShort(buffer, pos, this.version);
        pos += 2;

        ByteCodec.writeInt(buffer, pos, this.fileSize);
        pos += 4;

        ByteCodec.writeShort(buffer, pos, this.numObjects);
        pos += 2;

        ByteCodec.writeInt(buffer, pos, this.maxRecord);
        pos += 4;

        // The field skipped by read is always written back as zero.
        ByteCodec.writeShort(buffer, pos, (short) 0);
        pos += 2;

        if (extraData != null) {
            System.arraycopy(extraData, 0, buffer, pos, extraData.length);
            pos += extraData.length;
        }

        return pos;
    }

    public short getHeaderWords() {
        // Worked out from extraData: 4 extra bytes give 9 + 2 = 11 words, the same value read saw.
        return (short) (9 + (extraData != null ? extraData.length / 2 : 0));
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(int value) {
        this.fileSize = value;
    }

    public void setNumObjects(short value) {
        this.numObjects = value;
    }

    public void setMaxRecord(int value) {
        this.maxRecord = value;
    }
}
