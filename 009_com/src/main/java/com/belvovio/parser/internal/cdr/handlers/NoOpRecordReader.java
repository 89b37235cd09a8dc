/*
 * Ignores the record: it reads nothing and leaves both the element and the stream position
 * unchanged.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.DataReader;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.ParseContext;

public class NoOpRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int recEndPos) {
    }
}
