/*
 * Replaces the first record with a ZeroValueRecord built from it, reading nothing from the stream.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.ZeroValueRecord;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class WrapOperandsOperator extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        records[0] = new ZeroValueRecord(records[0]);
        return true;
    }
}
