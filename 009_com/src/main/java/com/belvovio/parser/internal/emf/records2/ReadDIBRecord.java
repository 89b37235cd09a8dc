/*
 * Reads two positions, a value, an options value, an offset and size group and, depending on the
 * options, a bounds structure into a DibObject. It then reads a run of text bytes, sized at two
 * bytes per counted unit, and decodes them with UnicodeEncoding. The decoded string is kept as the
 * text, and the same string encoded again is kept as the data.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.engine.internal.geometry.Bounds;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadBounds;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.DibObject;
import com.belvovio.parser.internal.chart.render.engine.internal.text.UnicodeEncoding;

public class ReadDIBRecord
{
    public static boolean read(BaseObject[] result, BaseStream reader)
    {
        BinaryRecordReader binaryReader = new BinaryRecordReader(reader);
        DibObject obj = new DibObject(result[ 0 ]);
        obj.setTop(binaryReader.readInt32());
        obj.setBottom(binaryReader.readInt32());
        obj.setValue(binaryReader.readUInt32());

        // Options are held in a local because the later choice about reading bounds depends on
        // them.
        long options = binaryReader.readUInt32() & 0xffffffffL;
        obj.setOptions(options);
        obj.setStringOffset(binaryReader.readUInt32() & 0xffffffffL);
        obj.setSpacingOffset(binaryReader.readUInt32() & 0xffffffffL);
        obj.setSpacingSize(binaryReader.readUInt32() & 0xffffffffL);

        // the bounds are only present when the options value is not 256
        if (options != 256)
        {
            obj.setBounds((Bounds) new ReadBounds().read(binaryReader));
        }

        // The byte count is getCount() shifted left by one, which doubles it: a count of 7 reads
        // 14 bytes.
        byte[] buffer = binaryReader.readBytes((int) obj.getCount() << 1);
        String text = UnicodeEncoding.getInstance().getString(buffer);
        obj.setText(text);
        obj.setData(UnicodeEncoding.getInstance().getBytes(text));
        result[ 0 ] = obj;
        return true;
    }
}
