/*
 * Reads a single color value from the record body into a BrushSelectObject built from the object
 * in result[0], then replaces result[0] with it. It always returns true and reads nothing after
 * the color.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.parsers.ReadColorRef;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BrushSelectObject;
import com.belvovio.parser.internal.chart.render.engine.internal.structures.ColorRef;

public class ReadBrushSelectRecord
{
    public static boolean read(BaseObject[] result, BaseStream reader)
    {
        BrushSelectObject obj = new BrushSelectObject(result[ 0 ]);
        BinaryRecordReader binaryReader = new BinaryRecordReader(reader);

        obj.setColor((ColorRef) new ReadColorRef().readValue(binaryReader));
        result[ 0 ] = obj;
        return true;
    }
}
