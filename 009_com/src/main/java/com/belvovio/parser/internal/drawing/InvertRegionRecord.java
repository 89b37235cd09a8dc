/*
 * Record with type id 0x49; parsing and rendering are inherited from RegionRecord.
 */
package com.belvovio.parser.internal.drawing;

public final class InvertRegionRecord extends com.belvovio.parser.internal.imaging.formats.metafile.internal.records.RegionRecord {
    @Override
    public int getTypeId() {
        return 0x49;
    }
}
