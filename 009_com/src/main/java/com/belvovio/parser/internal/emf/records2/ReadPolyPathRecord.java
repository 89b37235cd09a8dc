/*
 * Reads a point, a rectangle and a 32-bit value, in that order, into a FillObject built from
 * result[0]. It then stores that object back in result[0] and reports success.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.engine.internal.geometry.PointL;
import com.belvovio.parser.internal.chart.render.engine.internal.geometry.RectL;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadPointL;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadRectL;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.FillObject;

public class ReadPolyPathRecord
{
    public static boolean read(BaseObject[] result, BaseStream reader)
    {
        BinaryRecordReader binaryReader = new BinaryRecordReader(reader);
        FillObject obj = new FillObject(result[ 0 ]);

        obj.setPoint((PointL) new ReadPointL().read(binaryReader));
        obj.setRect((RectL) new ReadRectL().read(binaryReader));
        // The mask keeps only the low 32 bits, so the value is stored as unsigned, between 0 and
        // 4294967295.
        obj.setValue(binaryReader.readUInt32() & 0xffffffffL);
        result[ 0 ] = obj;
        return true;
    }
}
