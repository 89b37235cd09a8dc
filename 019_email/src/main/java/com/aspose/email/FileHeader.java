/*
 * Decodes a fixed-layout binary header that starts at a caller-given offset inside a larger byte
 * array. A BaseHeader is built from the same bytes and offset first. Each field is then read with
 * BitConverter at a fixed distance from that offset. The constructor ends by deriving computedSize
 * from sizeLow.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.BitConverter;

class FileHeader {

    BaseHeader header;

    /**
     * The 32-bit fields are held in long and the 16-bit fields in int, so unsigned values are
     * stored as they were read.
     */
    long signature;
    long creationTime;
    long modificationTime;
    long flags;
    long rootOffset;
    int fileVersion;
    int pageSize;
    long freeMapOffset;
    int bitLength;
    int cryptMethod;
    long sizeLow;
    long sizeHigh;
    long nextOffset;
    long reserved;
    long crc;
    long trailerSize;
    long tableOffset;

    int entryCount;
    int revision;

    long computedSize;


    /**
     * raw must hold at least offset + 100 bytes, because the last field, revision, occupies offset
     * + 98 and offset + 99.
     */
    public FileHeader(byte[] raw, int offset) {
        header = new BaseHeader(raw, offset);

        signature = BitConverter.toUInt32(raw, 6 + offset);
        creationTime = BitConverter.toUInt64(raw, 10 + offset);
        modificationTime = BitConverter.toUInt64(raw, 18 + offset);
        flags = BitConverter.toUInt32(raw, 26 + offset);
        rootOffset = BitConverter.toUInt64(raw, 30 + offset);
        fileVersion = BitConverter.toUInt16(raw, 38 + offset);
        pageSize = BitConverter.toUInt16(raw, 40 + offset) & 0xFFFF;
        freeMapOffset = BitConverter.toUInt64(raw, 42 + offset);

        bitLength = BitConverter.toUInt16(raw, 50 + offset);
        cryptMethod = BitConverter.toUInt16(raw, 54 + offset);
        sizeLow = BitConverter.toUInt32(raw, 56 + offset);
        sizeHigh = BitConverter.toUInt32(raw, 60 + offset);
        nextOffset = BitConverter.toUInt64(raw, 64 + offset);
        reserved = BitConverter.toUInt64(raw, 72 + offset);
        crc = BitConverter.toUInt32(raw, 80 + offset);
        entryCount = BitConverter.toUInt16(raw, 84 + offset);
        trailerSize = BitConverter.toUInt32(raw, 86 + offset);
        tableOffset = BitConverter.toUInt32(raw, 94 + offset);
        revision = BitConverter.toUInt16(raw, 98 + offset);

        // When the test passes, computedSize is sizeLow shifted left by 8 and cut to 32 bits. For
        // example, sizeLow 0x100 gives 0x10000, and sizeLow 0x01000000 gives 0 because its set bit
        // is shifted out. When the test fails, computedSize stays at its default of 0.
        if ((TypeHelper.shiftRight(Long.valueOf(sizeLow), 10) & 0x80000000L) == 0) {
            computedSize = (sizeLow & 0xFFFFffffL) << 8 & 0xFFFFffffL;
        }
    }


}
