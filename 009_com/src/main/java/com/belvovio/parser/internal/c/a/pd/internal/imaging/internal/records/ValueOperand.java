/*
 * Reads and writes a value record holding one int. Reading wraps operand[0] as a ValueRecord
 * carrying the value, and writing builds a ValueRecord from the given record and emits its value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.BaseRecord;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.ValueRecord;

public class ValueOperand extends RecordHandler
{
    @Override
    public boolean read(BaseRecord[] operand, DataReader reader, DecodeContext c)
    {
        ValueRecord pathResource = new ValueRecord(operand[0]);
        // operand[0] is replaced only after the value has been read, so the caller's array keeps
        // the base record if the read throws.
        pathResource.setValue(reader.readInt());
        operand[0] = pathResource;
        return true;
    }
    
    
    @Override
    public void write(BaseRecord pathResource, DataWriter writer, EncodeContext c)
    {
        ValueRecord path = new ValueRecord(pathResource);
        writer.writeInt(path.getValue());
    }
}
