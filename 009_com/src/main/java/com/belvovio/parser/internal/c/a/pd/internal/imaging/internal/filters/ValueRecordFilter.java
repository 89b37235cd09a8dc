package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.ValueRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

/**
 * Reads a single int into a ValueRecord placed at fields[0]. No other bytes are taken, and success
 * is always reported.
 */
public class ValueRecordFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        ValueRecord result = new ValueRecord(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        result.setPrimaryValue(dataReader.readInt());

        fields[0] = result;

        return true;
    }
}
