/*
 * Turns the first field group into a FloatValueRecord whose only read field is one float from the
 * stream, stored as the primary float. It always returns true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.FloatValueRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class FloatValueFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        FloatValueRecord result = new FloatValueRecord(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        // Slot 0 is overwritten even if the float read yields NaN or any other value; the method
        // does no validation.
        result.setPrimaryFloat(dataReader.readFloat());

        fields[0] = result;

        return true;
    }
}
