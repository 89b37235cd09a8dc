package com.belvovio.parser.internal.drawing;

/**
 * Record with type id 0x34 that extends EmptyRecord, so it adds no payload of its own.
 */
public final class RealizePaletteRecord extends com.belvovio.parser.internal.imaging.formats.metafile.internal.records.EmptyRecord {
    @Override
    public int getTypeId() {
        return 0x34;
    }
}
