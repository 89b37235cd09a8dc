/*
 * Skips the first record's body by seeking the stream by its length with origin 1. records[0] is
 * left as it is.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public final class SeekOperator extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        stream.seek(records[0].getLength(), 1);
        return true;
    }
}
