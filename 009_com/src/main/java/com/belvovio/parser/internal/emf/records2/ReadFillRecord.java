/*
 * Reads bounds and a 32-bit count into a BytesObject, then reads that many bytes as its data when
 * the count is above zero.
 */
package com.belvovio.parser.internal.emf.records2;

import java.io.ByteArrayOutputStream;

import com.belvovio.parser.internal.chart.render.engine.internal.geometry.Bounds;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadBounds;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BytesObject;

public class ReadFillRecord
{
    public static boolean read(BaseObject[] result, BaseStream reader)
    {
        BytesObject obj = new BytesObject(result[ 0 ]);
        BinaryRecordReader binaryReader = new BinaryRecordReader(reader);

        obj.setBounds((Bounds) new ReadBounds().read(binaryReader));

        long count = binaryReader.readUInt32();
        obj.setValue(count);
        // The count is masked to its low 32 bits before the comparison, so it is treated as
        // unsigned. A count of 0 leaves the data unset.
        if ((count & 0xffffffffL) > 0)
        {
            obj.setData(readData(binaryReader, count & 0xffffffffL));
        }

        result[ 0 ] = obj;
        return true;
    }

    /**
     * Reads in chunks of at most 65536 bytes, so 150000 bytes are read as 65536, 65536 and 18928.
     * A chunk shorter than requested ends the loop, so fewer bytes than asked for may be returned.
     */
    private static byte[] readData(BinaryRecordReader binaryReader, long length)
    {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        long remaining = length;
        while (remaining > 0)
        {
            int chunk = (int) Math.min(remaining, 65536L);
            byte[] bytes = binaryReader.readBytes(chunk);
            data.write(bytes, 0, bytes.length);
            if (bytes.length < chunk)
            {
                break;
            }
            remaining -= chunk;
        }
        return data.toByteArray();
    }
}
