/*
 * Wraps the object in result[0] in a WrapBitmapObject without reading the stream, and always
 * reports success.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.WrapBitmapObject;

public class WrapBitmapRecordReader
{
    public static boolean read(BaseObject[] result, BaseStream reader)
    {
        result[ 0 ] = new WrapBitmapObject(result[ 0 ]);
        return true;
    }
}
