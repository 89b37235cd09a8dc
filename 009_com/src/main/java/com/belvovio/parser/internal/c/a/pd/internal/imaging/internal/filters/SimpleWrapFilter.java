/*
 * Replaces the first field group with a SimpleRecord wrapper without reading from the stream,
 * leaving the position unchanged; the call always succeeds.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.SimpleRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class SimpleWrapFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        fields[0] = new SimpleRecord(fields[0]);
        return true;
    }
}
