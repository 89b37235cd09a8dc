/*
 * Reads a record's kind byte at startOffset plus 1 and a 32-bit length at startOffset plus 2; for
 * offset 4, the length occupies bytes 6 to 9.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.BytesConverter;

class TaggedValue extends ByteRecord {

    private final byte kind;
    private final int length;

    public TaggedValue(byte[] bytes, int startOffset) {
        super(bytes, startOffset);
        kind = bytes[1 + startOffset];
        length = BytesConverter.readUInt32(bytes, 2 + startOffset);
    }

    public final int getLength() {
        return length;
    }
}
