/*
 * Replaces the first field group with a BasicRecord wrapper without touching the stream, so the
 * read position stays where it was and the call always succeeds.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.BasicRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class BasicRecordFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        fields[0] = new BasicRecord(fields[0]);
        return true;
    }
}
