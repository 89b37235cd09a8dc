/*
 * Gives an Instance element an id taken from the document's getNextId rather than from the stream.
 * The reader and size are not used, so no bytes are consumed.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.DataReader;
import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Instance;

/**
 * Reader for object ID record
 */
public class ObjectIdReader extends RecordReader {

    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int size) {
        Instance record = TypeHelper.CastTo(element, Instance.class);
        // When the element is not an Instance, getNextId is not called.
        if (record == null)
            return;
        // get object ID
        record.setId(context.getDocument().getNextId());
    }
}
