/*
 * Decodes a list record as an int length followed by that many raw bytes, and replaces the base
 * record in operand[0] with the resulting ListRecord.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.BaseRecord;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.ListRecord;

public class ListOperand extends RecordHandler
{
    @Override
    public boolean read(BaseRecord[] operand, DataReader reader, DecodeContext c)
    {
        ListRecord pathResource = new ListRecord(operand[0]);
        int length = reader.readInt();
        pathResource.setLength(length);

        // Zero or negative lengths are stored but read no bytes, which leaves the byte content
        // unset.
        if (length > 0)
            pathResource.setBytes(reader.readBytes(length));
        operand[0] = pathResource;
        return true;
    }
}
