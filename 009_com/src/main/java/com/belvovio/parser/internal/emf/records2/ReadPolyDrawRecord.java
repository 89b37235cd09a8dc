/*
 * Reads a point followed by a rectangle into a PolyDrawObject built from the object in result[0],
 * then stores it back in result[0] and returns true.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.engine.internal.geometry.PointL;
import com.belvovio.parser.internal.chart.render.engine.internal.geometry.RectL;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadPointL;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadRectL;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.PolyDrawObject;

public class ReadPolyDrawRecord
{
    public static boolean read(BaseObject[] result, BaseStream reader)
    {
        BinaryRecordReader binaryReader = new BinaryRecordReader(reader);
        PolyDrawObject obj = new PolyDrawObject(result[ 0 ]);

        // The point is read before the rectangle because the fields are consumed in stream order;
        // swapping the two calls would assign each field the other's bytes.
        obj.setPoint((PointL) new ReadPointL().read(binaryReader));
        obj.setRect((RectL) new ReadRectL().read(binaryReader));
        result[ 0 ] = obj;
        return true;
    }
}
