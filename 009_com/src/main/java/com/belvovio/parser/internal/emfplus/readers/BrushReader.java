/*
 * Reads a brush as a type tag, then a type int, then a payload whose layout that type selects. The
 * record data size given at construction is used only for type 2, whose item reader needs to know
 * how many bytes remain after the header.
 */
package com.belvovio.parser.internal.emfplus.readers;

public class BrushReader {

    public BrushReader(int recordDataSize) {
        this.recordDataSize = recordDataSize;
    }

    private final int recordDataSize;

    public final com.belvovio.parser.internal.emfplus.records.Brush readBrush(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.Brush brush = new com.belvovio.parser.internal.emfplus.records.Brush();
        brush.setTypeTag(RecordTypeReader.readTypeTag(binaryReader));
        brush.setType(binaryReader.readInt());
        com.belvovio.parser.internal.emfplus.records.BrushData data;
        switch (brush.getType())
        {
            case 0:
                data = StreamSectionReader.readStreamSection(binaryReader);
                break;
            case 1:
                data = BrushPatternReader.readPattern(binaryReader);
                break;
            case 2:
                // The 8 subtracted is the two ints (tag and type) already read. With
                // recordDataSize 64, the item reader is told that 56 bytes remain.
                data = new ItemReader(recordDataSize - 8).readItem(binaryReader);
                break;
            case 3:
                data = PenRecordReader.readPen(binaryReader);
                break;
            case 4:
                data = FontDataReader.readFontData(binaryReader);
                break;
            default:
                // Any type outside 0 to 4 stops parsing with an ObjectFormatException that names
                // the type through BrushType.
                throw new com.belvovio.parser.internal.emfplus.exceptions.ObjectFormatException(com.belvovio.parser.internal.conversion.InternalStrings.concatAll(new String[] { "Unknown brush type: ", com.belvovio.parser.internal.system.EnumBase.getName(com.belvovio.parser.internal.emfplus.types.BrushType.class, brush.getType()) }));
        }
        brush.setData(data);
        return brush;
    }
}
