/*
 * Maps a property type code to the reader that decodes it and returns one shared instance per
 * kind. The shown readers keep no fields, so one instance can serve every call. Unknown codes
 * throw ArgumentOutOfRangeException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaderFactory
{
    public static PropertyValueReader getReader(int valueType)
    {
        switch (valueType)
        {
            // These codes go to FixedSizePropertyReader, whose values readValue decodes from the
            // header itself.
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
                return fixedReader;

            case 30:
                return ansiStringReader;

            case 31:
                return unicodeStringReader;

            case 72:
                return wrappedBinaryReader;

            case 258:
                return byteArrayReader;

            // The codes from here on carry the 0x1000 bit: 4098 to 4103 are 0x1000 plus 2 to 7,
            // 4116 and 4160 are 0x1000 plus 20 and 64, and 4126, 4127, 4168 and 4354 are 0x1000
            // plus 30, 31, 72 and 258.
            case 4098:
                return shortArrayReader;

            case 4099:
                return longArrayReader;

            case 4100:
                return floatArrayReader;

            case 4101:
                return doubleArrayReader;

            case 4102:
            case 4116:
                return int64ArrayReader;

            case 4103:
            case 4160:
                return dateTimeArrayReader;

            case 4126:
            case 4127:
                return stringArrayReader;

            case 4168:
                return guidArrayReader;

            case 4354:
                return binaryArrayReader;

            default:
                throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * These static fields are set when the class is initialised, which happens before getReader
     * can run, even though they are declared after it.
     */
    private static final PropertyValueReader fixedReader = new FixedSizePropertyReader();
    private static final PropertyValueReader wrappedBinaryReader = new WrappedBinaryPropertyReader();
    private static final PropertyValueReader byteArrayReader = new ByteArrayPropertyReader();

    private static final PropertyValueReader ansiStringReader = new AnsiStringPropertyReader();
    private static final PropertyValueReader unicodeStringReader = new UnicodeStringPropertyReader();

    /**
     * Each MultiValuePropertyReader instance behaves the same; they differ only in which codes map
     * to them.
     */
    private static final PropertyValueReader shortArrayReader = new MultiValuePropertyReader<>();
    private static final PropertyValueReader longArrayReader = new MultiValuePropertyReader<>();
    private static final PropertyValueReader floatArrayReader = new MultiValuePropertyReader<>();
    private static final PropertyValueReader doubleArrayReader = new MultiValuePropertyReader<>();
    private static final PropertyValueReader int64ArrayReader = new MultiValuePropertyReader<>();

    private static final PropertyValueReader dateTimeArrayReader = new MultiValuePropertyReader<>();
    private static final PropertyValueReader guidArrayReader = new MultiValuePropertyReader<>();

    private static final PropertyValueReader binaryArrayReader = new BinaryArrayPropertyReader();
    private static final PropertyValueReader stringArrayReader = new StringArrayPropertyReader();
}
