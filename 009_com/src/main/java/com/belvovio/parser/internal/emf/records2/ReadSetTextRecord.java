/*
 * Reads a 32-bit value and then a LogFont structure into a FontObject built from result[0], stores
 * that object back in result[0] and always returns true.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.parsers.ReadLogFont;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.FontObject;
import com.belvovio.parser.internal.chart.render.engine.internal.structures.LogFont;

public class ReadSetTextRecord
{
    public static boolean read(BaseObject[] result, BaseStream reader)
    {
        FontObject obj = new FontObject(result[ 0 ]);
        BinaryRecordReader binaryReader = new BinaryRecordReader(reader);

        obj.setValue(binaryReader.readUInt32());
        // The font is read after the value because both come from the stream in that order.
        obj.setFont((LogFont) new ReadLogFont().readValue(binaryReader));
        result[ 0 ] = obj;
        return true;
    }
}
