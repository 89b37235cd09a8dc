/*
 * Exposes a byte value that NumericConverter computes from the high nibble of the copied record
 * header.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.numeric.NumericConverter;

public class ByteRecord extends AbstractNibbleRecord {
    public ByteRecord(Record record) {
        super(record);
    }

    public final byte getByteValue() {
        return NumericConverter.convert(Byte.valueOf(getHighNibble()), 6);
    }
}
