/*
 * Reads a bitmap header as six ints in a fixed order: type tag, width, height, stride, pixel
 * format and type. No field is validated, so callers get the raw values; the stride goes through
 * PrimitiveReader.readInt, which reads exactly like a direct readInt.
 */
package com.belvovio.parser.internal.emfplus.readers;

public class BitmapRecordReader {
    public static com.belvovio.parser.internal.emfplus.records.BitmapRecord readBitmapRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.BitmapRecord bitmap = new com.belvovio.parser.internal.emfplus.records.BitmapRecord();
        bitmap.setTypeTag(RecordTypeReader.readTypeTag(binaryReader));
        bitmap.setWidth(binaryReader.readInt());
        bitmap.setHeight(binaryReader.readInt());
        bitmap.setStride(PrimitiveReader.readInt(binaryReader));
        bitmap.setPixelFormat(binaryReader.readInt());
        bitmap.setType(binaryReader.readInt());
        return bitmap;
    }
}
