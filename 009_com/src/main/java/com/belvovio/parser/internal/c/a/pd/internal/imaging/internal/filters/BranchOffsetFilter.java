/*
 * Turns the first field group into a BranchOffsetRecord read from the stream as two ints followed
 * by a list of items. The record's isCompact flag chooses between the pair reader and the single
 * reader for that list. The item count comes from the record's getEntryCount after both ints are
 * stored. The method always returns true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.PairReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.SingleReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.collections.ArrayUtils;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.BranchOffsetRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class BranchOffsetFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        BranchOffsetRecord result = new BranchOffsetRecord(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        result.setPrimaryValue(dataReader.readInt());
        result.setSecondaryValue(dataReader.readInt());

        // Both header ints are already set at this point, so the compact flag and the entry count
        // reflect this record's own header.
        if (result.isCompact()) {
            // Whichever reader is chosen reads getEntryCount items in turn from the shared
            // DataReader. ArrayUtils.toArray then turns its result into the array held by the
            // record. With a count of zero, an empty item set is stored.
            result.setItems(ArrayUtils.toArray(PairReader.readItems(result.getEntryCount(), dataReader)));
        } else {
            result.setItems(ArrayUtils.toArray(SingleReader.readItems(result.getEntryCount(), dataReader)));
        }

        fields[0] = result;

        return true;
    }
}
