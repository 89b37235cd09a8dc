/*
 * Turns the first field group into a HeaderRecord carrying one int read from the stream as its
 * primary value. Nothing else is read, and the method always returns true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.HeaderRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class HeaderOnlyFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        HeaderRecord result = new HeaderRecord(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        // The stream advances by exactly one readInt here, and the next filter continues from that
        // position.
        result.setPrimaryValue(dataReader.readInt());

        fields[0] = result;

        return true;
    }
}
