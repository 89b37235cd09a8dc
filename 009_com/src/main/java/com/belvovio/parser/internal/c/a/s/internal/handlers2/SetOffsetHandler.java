/*
 * Wraps record[0] in a SetOffsetRecord and reads one 32-bit value from the stream into its flags.
 * It then places the new record back in the array slot and returns true.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.SetOffsetRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class SetOffsetHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        SetOffsetRecord setOffsetRecord = new SetOffsetRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        setOffsetRecord.setFlags(reader.readInt32());
        record[0] = setOffsetRecord;
        return true;
    }
}
