/*
 * Nibble record combining a byte value, derived by NumericConverter from the high nibble, with a
 * transform buffer created per instance.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.ValueBuffer;
import com.belvovio.parser.internal.numeric.NumericConverter;

public class TransformByteRecord extends AbstractNibbleRecord {
    private ValueBuffer transform = new ValueBuffer();

    public TransformByteRecord(Record record) {
        super(record);
    }

    public final byte getByteValue() {
        return NumericConverter.convert(Byte.valueOf(getHighNibble()), 6);
    }

    public final ValueBuffer getTransform() {
        return transform;
    }

    public final void copyTransformTo(ValueBuffer destination) {
        // Calls copyInto on the destination with this record's own buffer.
        destination.copyInto(transform);
    }
}
