/*
 * Reads id (offset 0), size (4), flags (6), kind (7, masked to 0–255) and crc (8) from a raw
 * header byte array.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.d;

class ChunkHeader {
    public long id;
    public int size;
    public int kind;
    public byte flags;
    public int crc;


    public ChunkHeader(byte[] bytes) {
        id = d.aj(bytes, 0);
        size = d.ai(bytes, 4);
        flags = bytes[6];
        kind = ((int) bytes[7] & 0xFF);
        crc = d.ai(bytes, 8);
    }
}
