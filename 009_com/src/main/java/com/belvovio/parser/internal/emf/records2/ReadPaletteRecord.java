/*
 * Reads one 32-bit value into a PaletteObject built from the object in result[0], replaces
 * result[0] with it and always returns true.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.PaletteObject;

public class ReadPaletteRecord
{
    public static boolean read(BaseObject[] result, BaseStream reader)
    {
        PaletteObject obj = new PaletteObject(result[ 0 ]);
        obj.setValue(new BinaryRecordReader(reader).readUInt32());
        result[ 0 ] = obj;
        return true;
    }
}
