/*
 * Decodes a fixed binary header into numeric fields read in sequence: three 2-byte values followed
 * by 4-byte and 8-byte values.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.d;

class TableHeader2 {
    int majorVersion;
    int minorVersion;
    int headerFlags;
    long dataSize;
    long checksum;
    long timestamp;
    long reserved;
    long entryCount;
    long stringCount;
    long stringTableSize;
    long indexCount;
    long chunkCount;
    long fileSize;
    long flagsWord;
    long extraOffset;

    /**
     * offset advances by each field's width: 2 after ai, 4 after aj and 8 after ak. The total is
     * 66 bytes, which is the block size EncodedTable reads for this header.
     */
    TableHeader2(byte[] buffer) {
        int offset = 0;
        this.majorVersion = d.ai(buffer, offset);
        offset += 2;
        this.minorVersion = d.ai(buffer, offset);
        offset += 2;
        this.headerFlags = d.ai(buffer, offset);
        offset += 2;
        this.dataSize = d.aj(buffer, offset);
        offset += 4;
        this.checksum = d.aj(buffer, offset);
        offset += 4;
        this.timestamp = d.aj(buffer, offset);
        offset += 4;
        this.reserved = d.ak(buffer, offset);
        offset += 8;
        this.entryCount = d.aj(buffer, offset);
        offset += 4;
        this.stringCount = d.aj(buffer, offset);
        offset += 4;
        this.stringTableSize = d.aj(buffer, offset);
        offset += 4;
        this.indexCount = d.aj(buffer, offset);
        offset += 4;
        this.chunkCount = d.aj(buffer, offset);
        offset += 4;
        this.fileSize = d.ak(buffer, offset);
        offset += 8;
        this.flagsWord = d.aj(buffer, offset);
        offset += 4;
        this.extraOffset = d.ak(buffer, offset);
        offset += 8;
    }
}
