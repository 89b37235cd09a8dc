/*
 * Emits only a 4-byte tag, so Record.writeTo writes a length of 0 for it.
 */
package com.belvovio.parser.internal.c.a.e.i.records;

import com.belvovio.parser.internal.drawing2.ByteOrderConverter;

public class HeaderRecord extends Record {
    @Override
    protected byte[] toBytes() {
        byte[] data = new byte[4];
        int header = 0x49454E44;
        ByteOrderConverter.writeLong(header, data, 0);
        return data;
    }
}
