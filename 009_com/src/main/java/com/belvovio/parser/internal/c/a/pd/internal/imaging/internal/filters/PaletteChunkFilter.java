/*
 * Turns the first field group into a PaletteChunk carrying one int read from the stream as its
 * primary value. It replaces slot 0 and always returns true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.PaletteChunk;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class PaletteChunkFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        PaletteChunk result = new PaletteChunk(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        // This is the only read in the method, so the stream moves forward by one int and by
        // nothing else.
        result.setPrimaryValue(dataReader.readInt());

        fields[0] = result;

        return true;
    }
}
