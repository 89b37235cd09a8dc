/*
 * Reads a fixed 24-byte header from a byte array at a given offset: seven 16-bit words into int
 * fields, then four signed shorts, each via ByteReader. It returns the header's declared size,
 * raised to 24 when the declared value is smaller.
 */
package com.belvovio.parser.internal.c.a.e.i.av;

import com.belvovio.parser.internal.c.a.e.i.bk.ByteReader;

/**
 * Reads a header made of 16-bit values
 */
public final class FileHeader {
    int word1;
    int word2;
    int word3;
    int word4;
    int word5;
    int word6;
    int word7;
    short short1;
    short short2;
    short short3;
    short short4;

    /**
     * Reads the header and returns its size, at least 24 bytes
     */
    public int read(byte[] data, int offset) {
        // The first word is the declared header size. It is not stored in a field and only decides
        // the return value.
        int headerSize = ByteReader.readWord(data, offset);
        offset += 2;
        this.word1 = ByteReader.readWord(data, offset);
        offset += 2;
        this.word2 = ByteReader.readWord(data, offset);
        offset += 2;
        this.word3 = ByteReader.readWord(data, offset);
        offset += 2;
        this.word4 = ByteReader.readWord(data, offset);
        offset += 2;
        this.word5 = ByteReader.readWord(data, offset);
        offset += 2;
        this.word6 = ByteReader.readWord(data, offset);
        offset += 2;
        this.word7 = ByteReader.readWord(data, offset);
        offset += 2;

        // The last four values are read as shorts, so the read ends at offset + 24.
        this.short1 = ByteReader.readShort(data, offset);
        offset += 2;
        this.short2 = ByteReader.readShort(data, offset);
        offset += 2;
        this.short3 = ByteReader.readShort(data, offset);
        offset += 2;
        this.short4 = ByteReader.readShort(data, offset);
        offset += 2;

        // A declared size below 0x18 (24) is replaced by 24, the number of bytes actually
        // consumed. For example, a declared 10 returns 24, and a declared 40 returns 40 even
        // though only 24 bytes were read.
        if (headerSize < 0x18)
            return 0x18;
        else
            return headerSize;
    }
}
