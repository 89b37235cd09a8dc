/*
 * Decodes an array record: the base record in operand[0] is wrapped as an ArrayRecord, filled from
 * the reader with bounds, an int byte length and that many raw bytes, and then put back into
 * operand[0].
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.fields.BoundsSerializer;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.ArrayRecord;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.BaseRecord;

public class ArrayOperand extends RecordHandler
{
    @Override
    public boolean read(BaseRecord[] operand, DataReader reader, DecodeContext c)
    {
        ArrayRecord pathResource = new ArrayRecord(operand[0]);
        pathResource.setBounds(BoundsSerializer.read(reader));
        int length = reader.readInt();
        pathResource.setLength(length);
        // Bytes are read only for a positive length. For zero or a negative value the length is
        // still stored, but no bytes are consumed and the byte content is left unset.
        if (length > 0)
            pathResource.setBytes(reader.readBytes(length));
        operand[0] = pathResource;
        return true;
    }
}
