/*
 * Decodes a fixed-layout binary header at a given offset of a byte array into package-visible
 * fields: sizes, offsets, counts, a time value, a format version, a code page and a derived
 * aligned offset. All decoding happens in the constructor.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class  FileHeader
{

    SizedRecord reader;
    long fileSize;
    long dataOffset;
    long indexOffset;
    long checksum;
    long extraOffset;
    int headerLength;
    int flagBits;
    long ownerId;
    int rowCount;
    int columnCount;
    long tableOffset;
    long tableSize;
    long rootOffset;
    long rootSize;
    long fileTime;
    long reserved;
    long lastOffset;
    int formatVersion;
    int codePage;
    long alignedOffset;
    /**
     * Every position is relative to offset, and the last read is a 16-bit value at offset + 98, so
     * the array must hold at least 100 bytes from offset.
     */
    public FileHeader(byte[] data, int offset)
    {
            
        reader = new SizedRecord(data, offset);
        // Unsigned 32-bit values are kept in longs so that values above 2^31 - 1 stay positive;
        // unsigned 16-bit values fit in ints.
        fileSize = BitConverter.toUInt32(data, 6 + offset);
        dataOffset = BitConverter.toUInt64(data, 10 + offset);
        indexOffset = BitConverter.toUInt64(data, 18 + offset);
        checksum = BitConverter.toUInt32(data, 26 + offset);
        extraOffset = BitConverter.toUInt64(data, 30 + offset);
        headerLength = BitConverter.toUInt16(data, 38 + offset);
        flagBits = BitConverter.toUInt16(data, 40 + offset) & 0xFFFF;
        ownerId = BitConverter.toUInt64(data, 42 + offset);
        rowCount = BitConverter.toUInt16(data, 50 + offset);
        columnCount = BitConverter.toUInt16(data, 54 + offset);
        tableOffset = BitConverter.toUInt32(data, 56 + offset);
        tableSize = BitConverter.toUInt32(data, 60 + offset);
        rootOffset = BitConverter.toUInt64(data, 64 + offset);
        rootSize = BitConverter.toUInt64(data, 72 + offset);
        fileTime = BitConverter.toUInt32(data, 80 + offset);
        formatVersion = BitConverter.toUInt16(data, 84 + offset);
        reserved = BitConverter.toUInt32(data, 86 + offset);
        lastOffset = BitConverter.toUInt32(data, 94 + offset);
        codePage = BitConverter.toUInt16(data, 98 + offset);
        // alignedOffset is set only when the tested bit of getBits' result is clear, and otherwise
        // stays 0. It is tableOffset shifted left by 8 and cut to 32 bits, so 0x12 gives 0x1200
        // while 0x01000000 gives 0.
        if ((com.aspose.email.internal.lang.TypeHelper.getBits(Long.valueOf(tableOffset), 10) & 0x80000000L) == 0L)
            alignedOffset = ((tableOffset & 0xFFFFFFFFL) << 8) & 0xFFFFFFFFL;
    }


}
