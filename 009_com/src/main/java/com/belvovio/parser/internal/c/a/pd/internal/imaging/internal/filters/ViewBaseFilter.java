/*
 * Turns the first field group into a ViewBase read as an int, a float and another int, followed by
 * getElementCount items. There are three ways to read the items: tuple reading when isTupleEncoded
 * holds, otherwise pair reading when isPacked holds, and otherwise single reading. The chosen
 * reader's result is turned into an array with ArrayUtils.toArray and stored on the record. The
 * method always returns true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.PairReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.SingleReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.TupleReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.collections.ArrayUtils;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.ViewBase;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class ViewBaseFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        ViewBase result = new ViewBase(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        // The int, float, int order here must match the stream layout, because each read advances
        // the shared position.
        result.setPrimaryValue(dataReader.readInt());
        result.setPrimaryFloat(dataReader.readFloat());
        result.setSecondaryValue(dataReader.readInt());

        // The tuple check comes first, so a record reporting both tuple and packed is read as
        // tuples. A record reporting neither falls through to the single reader.
        if (result.isTupleEncoded()) {
            result.setItems(ArrayUtils.toArray(TupleReader.readItems(result.getElementCount(), dataReader)));
        } else if (result.isPacked()) {
            result.setItems(ArrayUtils.toArray(PairReader.readItems(result.getElementCount(), dataReader)));
        } else {
            result.setItems(ArrayUtils.toArray(SingleReader.readItems(result.getElementCount(), dataReader)));
        }

        fields[0] = result;

        return true;
    }
}
