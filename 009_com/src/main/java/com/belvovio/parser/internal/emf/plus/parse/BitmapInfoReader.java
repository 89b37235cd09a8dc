/*
 * Reads a bitmap header as a fixed sequence: three 16-bit values, a mask word, width, height and
 * stride as 32-bit ints, two more 16-bit values, and two floats for resolution.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.BitmapInfo;

class BitmapInfoReader {
    public static BitmapInfo readBitmapInfo(BinaryReader reader){
        BitmapInfo info = new BitmapInfo();
        info.setType(reader.readUInt16());
        info.setBitsPerPixel(reader.readUInt16());
        info.setCompression(reader.readUInt16());
        // Only a positive word sets the mask, so zero and negative values both read as no mask.
        info.setHasMask(reader.readInt() > 0);
        info.setWidth(reader.readInt());
        info.setHeight(reader.readInt());
        info.setStride(reader.readInt());
        info.setPlanes(reader.readUInt16());
        info.setBitCount(reader.readUInt16());
        info.setXPelsPerMeter(FloatReader.readFloat(reader).getValue());
        info.setYPelsPerMeter(FloatReader.readFloat(reader).getValue());
        return info;
    }
}
