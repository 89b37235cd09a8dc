/*
 * Turns the first field group into a FloatPairRecord holding two floats read in sequence from the
 * stream. It replaces slot 0 and always returns true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.FloatPairRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class FloatPairFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        FloatPairRecord result = new FloatPairRecord(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        // Swapping these two calls would swap the primary and secondary values, because each
        // readFloat advances the stream.
        result.setPrimaryFloat(dataReader.readFloat());
        result.setSecondaryFloat(dataReader.readFloat());

        fields[0] = result;

        return true;
    }
}
