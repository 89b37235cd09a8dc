/*
 * Replaces the first field group with a MarkerRecord wrapper, reading nothing from the stream, so
 * the position is unchanged and the call always succeeds.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.MarkerRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class MarkerRecordFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        fields[0] = new MarkerRecord(fields[0]);
        return true;
    }
}
