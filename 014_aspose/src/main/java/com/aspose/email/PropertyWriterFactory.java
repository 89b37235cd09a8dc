/*
 * Maps a property type code to a writer instance held in a static field, so every call with the
 * same code returns the same object. Fixed-size scalar codes go to the base writer, which writes
 * the value inline in the header entry. String, binary and GUID codes get writers that also put
 * the data in a separate stream, and multi-valued codes go to list writers. Any code not listed
 * throws ArgumentOutOfRangeException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyWriterFactory {
    
    /**
     * None of the writers shown keeps per-call fields, so one instance per type serves all
     * callers.
     */
    private static final BasePropertyWriter basicWriter = new BasePropertyWriter();

    /**
     * The seven generic list writers are separate instances of one class and differ only in which
     * codes select them; each writes through writeList.
     */
    private static final BasePropertyWriter int16ListWriter = new GenericListPropertyWriter<>();
    
    private static final BasePropertyWriter int32ListWriter = new GenericListPropertyWriter<>();
    
    private static final BasePropertyWriter int64ListWriter = new GenericListPropertyWriter<>();
    
    private static final BasePropertyWriter singleListWriter = new GenericListPropertyWriter<>();
    
    private static final BasePropertyWriter doubleListWriter = new GenericListPropertyWriter<>();
    
    private static final BasePropertyWriter binaryListWriter = new GenericListPropertyWriter<>();
    
    private static final BasePropertyWriter guidListWriter = new GenericListPropertyWriter<>();

    private static final UnicodeStringPropertyWriter unicodeStringWriter = new UnicodeStringPropertyWriter();
    
    private static final StringPropertyWriter stringWriter = new StringPropertyWriter();

    private static final BinaryPropertyWriter binaryWriter = new BinaryPropertyWriter();
    
    private static final GuidPropertyWriter objectWriter = new GuidPropertyWriter();

    private static final WideStringListPropertyWriter wideStringListWriter = new WideStringListPropertyWriter();

    private static final StringListPropertyWriter stringListWriter = new StringListPropertyWriter();

    private static final BytesListPropertyWriter bytesListWriter = new BytesListPropertyWriter();
    
    /**
     * Example: 0x1003 returns int32ListWriter, and 0x001F returns the Unicode string writer.
     */
    public static BasePropertyWriter forType(int propertyType) {
        switch (propertyType) {
            case 0x000B:
            case 0x0002:
            case 0x0014:
            case 0x0003:
            case 0x0004:
            case 0x0005:
            case 0x0006:
            case 0x0007:
            case 0x0040:
            case 0x000D:
            case 0x000A:
                return basicWriter;
            case 0x0048:
                return objectWriter;
            // Current property type is string
            case 0x001E:
                return stringWriter;
            // Current property type is unicode string
            case 0x001F:
                return unicodeStringWriter;
            case 0x0102:
                return binaryWriter;

            case 0x1002:
                return int16ListWriter;
            case 0x1003:
                return int32ListWriter;
            case 0x1004:
                return singleListWriter;
            case 0x1005: // list of doubles
                return doubleListWriter;
            // 0x1006 and 0x1014 both return the same 64-bit list writer.
            case 0x1006:
                return int64ListWriter;
            // 0x1007 and 0x1040 both return binaryListWriter.
            case 0x1007:
                return binaryListWriter;
            case 0x1014: // list of longs
                return int64ListWriter;
            case 0x101E:
                return stringListWriter;
            case 0x101F:
                return wideStringListWriter;
            case 0x1040:
                return binaryListWriter;
            case 0x1102:
                return bytesListWriter;
            case 0x1048:
                return guidListWriter;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}));
        }
    }
}
