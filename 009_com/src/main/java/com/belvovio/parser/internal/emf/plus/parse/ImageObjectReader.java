/*
 * Reads an image object's fixed fields in stream order and then its optional parts, which depend
 * on the flags read first.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.ImageObject;

class ImageObjectReader {
    public static ImageObject readImageObject(BinaryReader reader){
        ImageObject imageObject = new ImageObject();

        imageObject.setFlags(reader.readInt());
        imageObject.setIndex(reader.readInt());
        // Type and the two DPI fields are 16 bits each, while width, height and stride are 32-bit
        // ints.
        imageObject.setType(reader.readUInt16());
        imageObject.setWidth(reader.readInt());
        imageObject.setHeight(reader.readInt());
        imageObject.setStride(reader.readInt());
        imageObject.setDpiX(reader.readUInt16());
        imageObject.setDpiY(reader.readUInt16());
        imageObject.setX(FloatReader.readFloat(reader).getValue());
        imageObject.setY(FloatReader.readFloat(reader).getValue());
        // Flag bit 1 adds color data and bit 2 adds a string format, both read by
        // OptionalPartsReader.
        OptionalPartsReader optionalPartsReader =  new OptionalPartsReader(imageObject.getFlags());
        imageObject.setOptionalParts(optionalPartsReader.readOptionalParts(reader));

        return imageObject;
    }
}
