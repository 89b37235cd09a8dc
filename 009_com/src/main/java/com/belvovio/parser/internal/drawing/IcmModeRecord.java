/*
 * Record with type id 0x62; everything else is inherited from ModeRecord.
 */
package com.belvovio.parser.internal.drawing;

public final class IcmModeRecord extends com.belvovio.parser.internal.imaging.formats.metafile.internal.records.ModeRecord {
    @Override
    public int getTypeId() {
        return 0x62;
    }
}
