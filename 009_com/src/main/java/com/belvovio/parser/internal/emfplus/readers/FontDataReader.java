/*
 * Reads font data: flags, wrap mode, bounds, two colors and two reserved ints. It then reads
 * optional parts, whose presence is decided by the flags just read.
 */
package com.belvovio.parser.internal.emfplus.readers;

class FontDataReader {
    public static com.belvovio.parser.internal.emfplus.records.FontData readFontData(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.FontData data = new com.belvovio.parser.internal.emfplus.records.FontData();
        data.setFlags(binaryReader.readInt());
        data.setWrapMode(binaryReader.readInt());
        data.setBounds(RectangleRecordReader.readRectangle(binaryReader).toRectangle());
        data.setStartColor(PrimitiveReader.readInt(binaryReader));
        data.setEndColor(PrimitiveReader.readInt(binaryReader));
        data.setReserved1(binaryReader.readInt());
        data.setReserved2(binaryReader.readInt());
        // Flags must be set before this call, because OptionalPartsReader uses them to decide
        // which extra parts follow in the stream.
        data.setOptionalParts(new OptionalPartsReader(data.getFlags()).readOptionalParts(binaryReader));
        return data;
    }
}
