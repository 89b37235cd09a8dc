/*
 * Reads a type, a 32-bit value and a data block into a StretchDibObject built from result[0], then
 * stores that object back in result[0] and returns true.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.StretchDibObject;

public class ReadStretchDIBitsRecord
{
    public static boolean read(BaseObject[] result, BaseStream reader)
    {
        StretchDibObject obj = new StretchDibObject(result[ 0 ]);
        BinaryRecordReader binaryReader = new BinaryRecordReader(reader);

        // Only the low 16 bits of the first field are kept, so 0x10002 gives a type of 2.
        obj.setType((int) (binaryReader.readUInt32() & 0xffffL));
        obj.setValue(binaryReader.readUInt32());
        obj.setData(binaryReader.readBytes((int) obj.getLength()));
        result[ 0 ] = obj;
        return true;
    }
}
