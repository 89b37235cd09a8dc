/*
 * Concrete bounded record that only supplies its own type code.
 */
package com.belvovio.parser.internal.drawing.records;

public final class ExtendedBoundsRecord extends com.belvovio.parser.internal.drawing.records.BoundedRecord{
    @Override
    public int getType() {
        return 0x005E;
    }
}
