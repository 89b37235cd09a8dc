package com.belvovio.parser.internal.drawing;

/**
 * Record with type id 0x20 whose four integers are read by BoundsRecord.
 */
public final class ScaleWindowExtentRecord extends BoundsRecord {
    @Override
    public int getTypeId() {
        return 0x20;
    }
}
