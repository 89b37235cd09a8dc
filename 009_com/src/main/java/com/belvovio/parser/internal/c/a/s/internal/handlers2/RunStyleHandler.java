/*
 * Converts record[0] into an ObjectRecord and gives it a new BaseDecoder. It then reads, in order,
 * a 32-bit handle value, a 64-bit stack index, a 32-bit count and 32-bit flags before storing the
 * record back.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.ObjectRecord;
import com.belvovio.parser.internal.c.a.s.internal.gl.BaseDecoder;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public final class RunStyleHandler extends RecordHandler
{
    @Override
    public boolean process(EmfPlusRecord [] record, BaseStream stream)
    {
        ObjectRecord objectRecord = new ObjectRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(stream);

        objectRecord.setDecoder(new BaseDecoder());
        // getHandle() must return a non-null object here, because the value is written into it
        // directly rather than through a setter on the record.
        objectRecord.getHandle().setValue(reader.readInt32());
        objectRecord.setStackIndex(reader.readInt64());
        objectRecord.setCount(reader.readInt32());
        objectRecord.setFlags(reader.readInt32());

        record[0] = objectRecord;
        return true;
    }
}
