/*
 * Short record with type code 298 that adds no drawing beyond what its base class does.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.records.bases.ShortRecord;

public final class NoOpRecord extends ShortRecord {
    public NoOpRecord() {
    }

    @Override
    public int getType() {
        return 298;
    }
}
