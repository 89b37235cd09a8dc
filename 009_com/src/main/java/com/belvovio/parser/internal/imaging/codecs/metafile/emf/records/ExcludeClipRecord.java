package com.belvovio.parser.internal.imaging.codecs.metafile.emf.records;

import com.belvovio.parser.internal.c.a.e.i.ax.SkipRecord;

/**
 * The ExcludeClip record type.
 */
public final class ExcludeClipRecord extends SkipRecord {
    /**
     * It always has the same value for this record type.
     *
     * @return the record type code.
     */
    @Override
    public int typeCode() {
        // Only the type code is defined here; parsing and rendering are inherited from SkipRecord.
        return 28;
    }
}
