package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.ValueLayerRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

/**
 * Reads one int into a ValueLayerRecord that replaces fields[0]. Nothing further is read, and the
 * result is always true.
 */
public class ValueLayerFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        ValueLayerRecord result = new ValueLayerRecord(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        result.setPrimaryValue(dataReader.readInt());

        fields[0] = result;

        return true;
    }
}
