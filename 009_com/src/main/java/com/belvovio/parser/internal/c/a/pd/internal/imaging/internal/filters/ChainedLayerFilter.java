/*
 * Turns the first field group into a ChainedLayerRecord read as two ints and then a run of blocks.
 * The compact flag on the record picks wide or narrow blocks, and getItemCount gives how many are
 * read. The result replaces slot 0, and the method always returns true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.NarrowBlockReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.WideBlockReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.collections.ArrayUtils;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.ChainedLayerRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class ChainedLayerFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        ChainedLayerRecord result = new ChainedLayerRecord(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        result.setPrimaryValue(dataReader.readInt());
        result.setSecondaryValue(dataReader.readInt());

        // The two ints are read in order before this branch, so the flag and getItemCount are
        // evaluated on a record that already holds both.
        if (result.isCompact()) {
            result.setItems(ArrayUtils.toArray(WideBlockReader.readItems(result.getItemCount(), dataReader)));
        } else {
            result.setItems(ArrayUtils.toArray(NarrowBlockReader.readItems(result.getItemCount(), dataReader)));
        }

        fields[0] = result;

        return true;
    }
}
