package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.numeric.NumericConverter;

/**
 * Converts the whole low byte, bits 0 to 7, not a nibble.
 */
public class PrefixByteRecord extends DetailBase {
    public PrefixByteRecord(Record record) {
        super(record);
    }

    public final byte getByteValue() {
        return NumericConverter.convert(Byte.valueOf(getLowByte()), 6);
    }
}
