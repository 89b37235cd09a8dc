/*
 * Reads a bounds structure from the record body into a ShapeObject built from the object in
 * result[0]. It then replaces result[0] with that object and always reports success; it reads no
 * other field of the record.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.engine.internal.geometry.Bounds;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadBounds;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.ShapeObject;

public class ReadBezierRecord
{
    public static boolean read(BaseObject[] result, BaseStream reader)
    {
        BinaryRecordReader binaryReader = new BinaryRecordReader(reader);
        ShapeObject obj = new ShapeObject(result[ 0 ]);

        obj.setBounds((Bounds) new ReadBounds().read(binaryReader));
        result[ 0 ] = obj;
        return true;
    }
}
