package com.belvovio.parser.internal.drawing;

/**
 * Record with type id 0x1f whose four integers are read by BoundsRecord.
 */
public final class ScaleViewportExtentRecord extends BoundsRecord {
    @Override
    public int getTypeId() {
        return 0x1f;
    }
}
