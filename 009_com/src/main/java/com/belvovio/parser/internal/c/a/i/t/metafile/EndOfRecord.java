/*
 * Payload-free record of type 0x35, which leaves every behavior besides its type to EmptyRecord.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.core.imaging.drawing.formats.records.EmptyRecord;

public final class EndOfRecord extends EmptyRecord {
    public EndOfRecord() {
    }

    @Override
    public int getRecordType() {
        return 0x35;
    }
}
