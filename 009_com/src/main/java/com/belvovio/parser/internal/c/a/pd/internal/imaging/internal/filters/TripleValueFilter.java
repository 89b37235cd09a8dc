/*
 * Turns the first field group into a CellRecord read as one int, two floats and one block. The
 * record's isCompact flag chooses between the wide and the narrow block reader. The result
 * replaces slot 0, and the method always returns true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.NarrowBlockReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.WideBlockReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.CellRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class TripleValueFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        CellRecord result = new CellRecord(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        result.setPrimaryValue(dataReader.readInt());
        // The int comes first, then two floats, and this order fixes which bytes each setter
        // receives.
        result.setPrimaryFloat(dataReader.readFloat());
        result.setSecondaryFloat(dataReader.readFloat());

        // The flag is checked only after all three scalar fields are stored. Exactly one block is
        // then read and converted to the record's element.
        if (result.isCompact()) {
            result.setElement(WideBlockReader.readBlock(dataReader).toElement());
        } else {
            result.setElement(NarrowBlockReader.readBlock(dataReader).toElement());
        }

        fields[0] = result;

        return true;
    }
}
