/*
 * Reads one int into a CdrIntValue and inserts it at the front of the document's value list
 * collection.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.DataReader;
import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIntValue;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;

/**
 * Reader for valuelist record
 */
public class ValueListReader extends RecordReader {

    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int size) {
        CdrIntValue record = TypeHelper.CastTo(element, CdrIntValue.class);
        if (record == null)
            return;
        // read data
        record.setValue(reader.readInt());
        // add record to table
        context.getDocument().getValueLists().insertItem(0, record);
    }
}
