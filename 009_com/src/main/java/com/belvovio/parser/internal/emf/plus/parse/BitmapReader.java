/*
 * Reads a bitmap object as a fixed sequence of 32-bit integer and float fields, followed by a
 * variable payload. The order of the reads matches the stream layout exactly, so no field can be
 * skipped or moved.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.conversion.ValueConverter;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.BitmapObject;

public class BitmapReader {
    public static BitmapObject readBitmap(BinaryReader reader) {
        BitmapObject bitmap = new BitmapObject();
        bitmap.setVersion(IntegerReader.readInteger(reader));
        bitmap.setSize((long) reader.readInt32());
        bitmap.setBitmapType(ValueConverter.convert(reader.readInt32()));
        bitmap.setWidth(reader.readInt32());
        bitmap.setHeight(reader.readInt32());
        bitmap.setStride(reader.readInt32());
        bitmap.setPixelFormat(ValueConverter.convert(reader.readInt32()));
        bitmap.setX(reader.readSingle());
        bitmap.setUnit(reader.readInt32());
        bitmap.setY(reader.readSingle());
        bitmap.setScale(reader.readSingle());
        bitmap.setRotation(reader.readSingle());
        bitmap.setMode(reader.readInt32());
        bitmap.setFilter(reader.readInt32());
        bitmap.setOptions(reader.readInt32());
        // DataReader takes its array length and pair count from this bitmap object, so it must be
        // given the object after the fixed fields are read.
        bitmap.setPayload(new DataReader(bitmap).readData(reader));
        return bitmap;
    }
}
