/*
 * Re-types record[0] as a SetPageScaleRecord and reads a float page scale only when the data size
 * is positive. With a size of zero or below, no bytes are consumed and this handler never calls
 * setPageScale.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.SetPageScaleRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class WidthStyleHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {
        
        SetPageScaleRecord setPageScaleRecord = new SetPageScaleRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        // the scale value is only present when the record carries data
        if (setPageScaleRecord.getDataSize() > 0) {
            setPageScaleRecord.setPageScale(reader.readFloat());
        }

        record[0] = setPageScaleRecord;
        return true;
    }
}
