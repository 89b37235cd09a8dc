/*
 * Reads a bitmap body from the record stream: five 32-bit fields, then a data section whose reader
 * is chosen by the data type field. The section is attached to the body before it is returned. The
 * pixel data reader receives the partly filled body, so it can use the width, height, stride and
 * format already read.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.errors.ImageFormatException;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.BitmapBody;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ImageData;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.PixelData;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.RawData;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.core.imaging.internal.types.BitmapDataType;
import com.belvovio.parser.internal.lib.core.imaging.ms.System.ConstantValue;
import com.belvovio.parser.internal.lib.core.imaging.ms.System.Strings;

public class BitmapBodyReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        BitmapBody bitmap = new BitmapBody();
        bitmap.setWidth(reader.readInt32());
        bitmap.setHeight(reader.readInt32());
        bitmap.setStride(reader.readInt32());
        // The mask keeps the low 32 bits as a non-negative long, so a raw value that reads as -1
        // becomes 4294967295.
        bitmap.setPixelFormat(reader.readUInt32() & 0xFFFFFFFFL);
        bitmap.setDataType(reader.readUInt32() & 0xFFFFFFFFL);

        reader.getBaseStream().getPosition();

        ImageData bitmapData = null;
        // The int cast compares the low 32 bits only: 0 selects pixel data and 1 raw data. Any
        // other value, such as 2, throws ImageFormatException naming the type, and no data bytes
        // are read.
        switch ((int)bitmap.getDataType())
        {
            case 0:
                bitmapData = (PixelData)new PixelDataReader(bitmap).read(reader);
                break;

            case 1:
                bitmapData = (RawData)new RawDataReader().read(reader);
                break;

            default:
                throw new ImageFormatException(Strings.concat("Unknown bitmap data type: ",
                        ConstantValue.getName(BitmapDataType.class, bitmap.getDataType())));
        }

        bitmap.setData(bitmapData);
        return bitmap;
    }
}
