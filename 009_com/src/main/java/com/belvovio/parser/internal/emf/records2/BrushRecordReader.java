/*
 * Reads one point from the record body into a PolyPointObject built from the object the caller
 * placed in result[0]. The result array is a one-element in and out holder, so the method
 * overwrites result[0] with the new object and always returns true.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.engine.internal.geometry.PointL;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadPointL;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.PolyPointObject;

public class BrushRecordReader
{
    public static boolean read(BaseObject[] result, BaseStream reader)
    {
        BinaryRecordReader binaryReader = new BinaryRecordReader(reader);
        PolyPointObject obj = new PolyPointObject(result[ 0 ]);

        obj.setPoint((PointL) new ReadPointL().read(binaryReader));
        result[ 0 ] = obj;
        return true;
    }
}
