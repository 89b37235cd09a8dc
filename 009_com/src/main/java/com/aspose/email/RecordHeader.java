/*
 * Wraps a byte buffer as a record header, taking size from byte offset 6 and position from offset
 * 18.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.BytesConverter;

class RecordHeader {

    public RecordHeader(byte[] buffer) {
        payload = new OffsetByteBlock(buffer, 0);
        size = BytesConverter.readUInt32AsLong(buffer, 6);
        position = BytesConverter.readUInt32AsLong(buffer, 18);
    }

    public OffsetByteBlock payload;

    public long size;
    public long position;
}
