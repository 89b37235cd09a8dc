/*
 * Produces the same tag-then-payload layout as ArrayRecord, with its own tag, but assembles it
 * through a MemoryObjectStream. The 4-byte tag is written first, then all of data, and toArray
 * returns both together.
 */
package com.belvovio.parser.internal.c.a.e.i.records;

import com.belvovio.parser.internal.system.io.MemoryObjectStream;
import com.belvovio.parser.internal.drawing2.ByteOrderConverter;

public class ByteArrayRecord extends Record {
    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    protected byte[] toBytes() {
        byte[] header = new byte[4];
        int tag = 0x49444154;
        ByteOrderConverter.writeLong(tag, header, 0);

        MemoryObjectStream stream = new MemoryObjectStream();
        stream.write(header, 0, header.length);

        stream.write(data, 0, data.length);

        return stream.toArray();
    }
}
