/*
 * Nibble record whose byte value comes from NumericConverter applied to the high nibble of the
 * copied header.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.numeric.NumericConverter;

public class SimpleByteRecord extends AbstractNibbleRecord {
    public SimpleByteRecord(Record record) {
        super(record);
    }

    public final byte getByteValue() {
        return NumericConverter.convert(Byte.valueOf(getHighNibble()), 6);
    }
}
