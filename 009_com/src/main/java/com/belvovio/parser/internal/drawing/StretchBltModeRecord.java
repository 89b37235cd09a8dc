/*
 * Record with type id 0x15; everything else is inherited from ModeRecord.
 */
package com.belvovio.parser.internal.drawing;

public final class StretchBltModeRecord extends com.belvovio.parser.internal.imaging.formats.metafile.internal.records.ModeRecord {
    @Override
    public int getTypeId() {
        return 0x15;
    }
}
