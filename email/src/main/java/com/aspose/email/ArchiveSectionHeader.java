package com.aspose.email;

import com.aspose.email.system.BitConverter;

/// <summary> Archive Section header (100 bytes).</summary>
class ArchiveSectionHeader {
    /// <summary>
    /// Ctor.
    /// </summary>
    /// <param name="headerBuffer">Raw header data.</param>
    ArchiveSectionHeader(byte[] headerBuffer) {
        int offset = 0;
        formatVersion = BitConverter.toUInt16(headerBuffer, offset);
        offset += 2;
        blockSize = BitConverter.toUInt64(headerBuffer, offset);
        offset += 8;
        packedSize = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        recordCount = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        nameCount = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        entryCount = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        dirOffset = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        dirSize = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        pointerTableOffset = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        pointerTableSize = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        pad1Size = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        pad2Size = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        pad3Size = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        pad4Size = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        reservedWord = BitConverter.toUInt16(headerBuffer, offset);
        offset += 2;
        reservedA = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        reservedB = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        reservedShort = BitConverter.toUInt16(headerBuffer, offset);
        offset += 2;
        maxCount = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        extraCount = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        offset += 8; // reserved
        tailWord = BitConverter.toUInt16(headerBuffer, offset);
        offset += 2;
        tailValue = BitConverter.toUInt32(headerBuffer, offset);
        offset += 4;
        tailLong = BitConverter.toUInt64(headerBuffer, offset);
        offset += 8;
    }

    /**
     * < Header format version.
     */
    int formatVersion;

    /**
     * Section block size.
     */
    long blockSize;

    /**
     * <summary> Length of the unpacked section data (bytes).</summary>
     */
    long packedSize;

    /**
     * <summary> Number of 14-byte records.</summary>
     */
    long recordCount;

    /**
     * < Uint: number of 6-byte records.
     */
    long nameCount;

    /**
     * < Uint: number of 20-byte entries.
     */
    long entryCount;

    /**
     * < Uint: length of a block skipped after the entries.
     */
    long dirOffset;

    /**
     * < Uint.
     */
    long dirSize;

    /**
     * < Uint.
     */
    long pointerTableOffset;

    /**
     * < Uint.
     */
    long pointerTableSize;

    /**
     * < Uint: length of a skipped block.
     */
    long pad1Size;

    /**
     * < Uint: length of a skipped block.
     */
    long pad2Size;

    /**
     * < Uint: length of a skipped block.
     */
    long pad3Size;

    /**
     * < Uint: length of a skipped block.
     */
    long pad4Size;

    /**
     * < Ushort
     */
    int reservedWord;

    /**
     * < Uint
     */
    long reservedA;

    /**
     * < Uint
     */
    long reservedB;

    /**
     * < Ushort
     */
    int reservedShort;

    /**
     * < Uint: non-zero when the 10-byte and 14-byte records are present.
     */
    long maxCount;

    /**
     * < Uint: non-zero when the 2-byte and 6-byte records are present.
     */
    long extraCount;

    /**
     * < Ushort
     */
    int tailWord;

    /**
     * < Uint
     */
    long tailValue;

    /**
     * < Ulong
     */
    long tailLong;
}
