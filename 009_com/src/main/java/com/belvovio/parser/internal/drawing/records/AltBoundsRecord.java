/*
 * Concrete bounded record that only supplies its own type code.
 */
package com.belvovio.parser.internal.drawing.records;

public final class AltBoundsRecord extends BoundedRecord {
    @Override
    public int getType() {
        return 0x005D;
    }
}
