/*
 * IndexedObjectRecord that reports type 298, with reading, writing and rendering all inherited.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.core.imaging.metafiles.wmf.records.IndexedObjectRecord;

public final class ReservedRecord extends IndexedObjectRecord {
    @Override
    public int getRecordType() {
        return 298;
    }
}
