/*
 * Reads bounds, a 32-bit value and a data block into a TextObject built from result[0], stores
 * that object back in result[0] and always returns true.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.engine.internal.geometry.Bounds;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadBounds;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.TextObject;

public class ReadTextRecord
{
    public static boolean read(BaseObject[] result, BaseStream reader)
    {
        TextObject obj = new TextObject(result[ 0 ]);
        BinaryRecordReader binaryReader = new BinaryRecordReader(reader);

        obj.setBounds((Bounds) new ReadBounds().read(binaryReader));
        obj.setValue(binaryReader.readUInt32());
        // The block length is getSize() cast to int, and the whole block is read in one call after
        // the value field.
        obj.setData(binaryReader.readBytes((int) obj.getSize()));
        result[ 0 ] = obj;
        return true;
    }
}
