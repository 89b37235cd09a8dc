/*
 * Turns the first field group into a PathToElement whose content is read from the stream: one int
 * header, then one block converted to an element. The record's isPacked flag picks either the wide
 * or the narrow block reader. The method always returns true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.NarrowBlockReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.WideBlockReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.PathToElement;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class ArgumentFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        // The new record is built from the incoming group, and only the fields read below are set
        // on it here.
        PathToElement result = new PathToElement(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        result.setPrimaryValue(dataReader.readInt());

        // This check runs after the header int has been stored on the record. Exactly one of the
        // two readers then consumes the block from the stream.
        if (result.isPacked()) {
            result.setElement(WideBlockReader.readBlock(dataReader).toElement());
        } else {
            result.setElement(NarrowBlockReader.readBlock(dataReader).toElement());
        }

        // Only slot 0 of the array is read and replaced; any other entries are left untouched for
        // later filters.
        fields[0] = result;

        return true;
    }
}
