/*
 * Reads a record that holds an int id followed by a block of raw bytes, and stores it in the
 * document's bitmaps map under that id.
 */
package com.belvovio.parser.internal.cdr.handlers;

import static com.belvovio.parser.internal.core.common.graphics.readers.util.Casts.as;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrBinaryRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.DataReader;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.ParseContext;

public class IdDataRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int recEndPos) {
        CdrBinaryRecord r = as(element, CdrBinaryRecord.class);
        if (r == null) return;

        r.setId(reader.readInt());
        // recEndPos counts the id as well, so the payload is four bytes shorter; the size is then
        // clamped to between zero and the bytes remaining.
        int dataSize = recEndPos - 4;
        if (dataSize < 0)
            dataSize = 0;
        if (dataSize > reader.remaining())
            dataSize = (int) reader.remaining();
        r.setData(reader.readBytes(dataSize));

        context.getDocument().getBitmaps().put(r.getId(), r);
    }
}
