/*
 * Turns the first field group into a DualValueRecord holding two floats read one after the other
 * from the stream. It replaces slot 0 and always returns true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.DualValueRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class DualValueFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        DualValueRecord result = new DualValueRecord(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        // The read order matters: the first float becomes the primary value and the next one the
        // secondary.
        result.setPrimaryFloat(dataReader.readFloat());
        result.setSecondaryFloat(dataReader.readFloat());

        fields[0] = result;

        return true;
    }
}
