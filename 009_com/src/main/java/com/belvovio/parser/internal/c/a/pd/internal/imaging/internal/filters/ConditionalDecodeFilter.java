/*
 * Turns the first field group into a DecodedItemsRecord read as a single int header followed by
 * getItemCount blocks. The blocks are wide when the record reports isCompact and narrow otherwise.
 * Unlike the chained-layer variant, only one int precedes the items. The method always returns
 * true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.NarrowBlockReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.WideBlockReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.collections.ArrayUtils;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.DecodedItemsRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class ConditionalDecodeFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        DecodedItemsRecord result = new DecodedItemsRecord(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        // This is the only header value read before the branch, so the compact flag and the item
        // count below are consulted only after it is stored.
        result.setPrimaryValue(dataReader.readInt());

        if (result.isCompact()) {
            result.setItems(ArrayUtils.toArray(WideBlockReader.readItems(result.getItemCount(), dataReader)));
        } else {
            result.setItems(ArrayUtils.toArray(NarrowBlockReader.readItems(result.getItemCount(), dataReader)));
        }

        fields[0] = result;

        return true;
    }
}
