/*
 * Maps a MAPI property type code to one of a fixed set of PropertyReader instances, created once
 * during class initialization and shared by every caller. Fixed-size scalar types go to the inline
 * reader, types 30, 31, 72 and 258 to readers that take the value from their own stream, and the
 * codes with 0x1000 set to multi-value readers. forType throws for any code it does not list.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

// Creates property readers
class PropertyReaderFactory
{
    private static final PropertyReader inlineReader;
    private static final PropertyReader blobReader;
    private static final PropertyReader bytesReader;
    private static final PropertyReader string8Reader;
    private static final PropertyReader unicodeReader;
    private static final PropertyReader indirectReader1;
    private static final PropertyReader indirectReader2;
    private static final PropertyReader indirectReader3;
    private static final PropertyReader indirectReader4;
    private static final PropertyReader indirectReader5;
    private static final PropertyReader indirectReader6;
    static {
        inlineReader = new InlinePropertyReader();
        blobReader = new ObjectBlobPropertyReader();
        bytesReader = new ByteStreamPropertyReader();
        string8Reader = new String8PropertyReader();
        unicodeReader = new UnicodeStringPropertyReader();
        // There are seven separate IndirectPropertyReader instances; some type codes share one, as
        // the switch below shows.
        indirectReader1 = new IndirectPropertyReader();
        indirectReader2 = new IndirectPropertyReader();
        indirectReader3 = new IndirectPropertyReader();
        indirectReader4 = new IndirectPropertyReader();
        indirectReader5 = new IndirectPropertyReader();
        indirectReader6 = new IndirectPropertyReader();
    }
    private static final PropertyReader binaryListReader = new BinaryListPropertyReader();

    private static final PropertyReader stringListReader = new StringListPropertyReader();

    private static final PropertyReader indirectReader7;

    /**
     * Static initializers and field initializers run in textual order, and all of them finish
     * before forType can run.
     */
    static
    {
        indirectReader7 = new IndirectPropertyReader();
    }

    // Creates property reader for the property type.

    // Arguments:
    // - propertyTypeId: integer property type.
    // Returns: the concrete implementation of PropertyReader for the property type.
    public static PropertyReader forType(int propertyTypeId)
    {
        // Scalar types whose value fits in the entry's 8 value bytes go to the inline reader.
        switch (propertyTypeId)
        {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 13:
            case 20:
            case 64:
                return inlineReader;
            case 30:
                return string8Reader;
            case 31:
                return unicodeReader;
            case 72:
                return blobReader;
            case 258:
                return bytesReader;
            // 4098 is 0x1002, the multi-value form of type 2; the following codes likewise add
            // 0x1000 to a scalar type.
            case 4098:
                return indirectReader1;
            case 4099:
                return indirectReader2;
            case 4100:
                return indirectReader4;
            case 4101:
                return indirectReader5;
            case 4102:
                // Codes 4102 and 4116 share one reader instance, as do 4103 and 4160 below.
                return indirectReader3;
            case 4103:
                return indirectReader6;
            case 4116:
                return indirectReader3;
            // 0x101E and 0x101F are the string8 and Unicode list types, which keep each element in
            // its own stream.
            case 4126:
            case 4127:
                return stringListReader;
            case 4160:
                return indirectReader6;
            case 4168:
                return indirectReader7;
            // 0x1102 is the binary list type.
            case 4354:
                return binaryListReader;
        }
        // Unlisted codes, including 0, reach this throw.
        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
}
