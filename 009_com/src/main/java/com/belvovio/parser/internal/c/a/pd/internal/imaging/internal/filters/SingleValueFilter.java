/*
 * Turns the first field group into a SingleValueRecord whose primary value is one int read from
 * the stream. It replaces slot 0 and always returns true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.SingleValueRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class SingleValueFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        SingleValueRecord result = new SingleValueRecord(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        // No check is made on the value read; any int, including zero or a negative number, is
        // stored as it is.
        result.setPrimaryValue(dataReader.readInt());

        fields[0] = result;

        return true;
    }
}
