/*
 * Maps a property type id to the shared reader that decodes it, throwing
 * ArgumentOutOfRangeException for any id not listed. Readers are created once in static fields and
 * reused across calls; none of these reader classes declares instance fields.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaderRegistry
{
    public static PropertyReader getReader(int typeId)
    {
        switch (typeId)
        {
            // All single fixed-size types are read inline from the entry id by the scalar reader.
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
                return SCALAR_READER;
            case 30:
                return STRING_READER;
            case 31:
                return UNICODE_STRING_READER;
            // Type 72 goes to BinaryPropertyReader, which turns its stream into a GUID. Type 258
            // goes to StreamPropertyReader, which returns raw bytes.
            case 72:
                return GUID_READER;
            case 258:
                return BINARY_READER;
            // Multi-valued ids are the single-value id plus 0x1000 (4096); for example, 4098 =
            // 4096 + 2. Fixed-size kinds use generic readers that read one packed stream. Strings
            // (4126, 4127) and binary (4354) use readers that pull each value from its own stream.
            case 4098:
                return MULTI_SHORT_READER;
            case 4099:
                return MULTI_INT_READER;
            case 4100:
                return MULTI_FLOAT_READER;
            case 4101:
                return MULTI_DOUBLE_READER;
            case 4102:
                return MULTI_LONG_READER;
            case 4103:
                return MULTI_TIME_READER;
            case 4116:
                return MULTI_LONG_READER;
            case 4126:
                return MULTI_STRING_READER;
            case 4127:
                return MULTI_STRING_READER;
            case 4160:
                return MULTI_TIME_READER;
            case 4168:
                return MULTI_GUID_READER;
            case 4354:
                return MULTI_BINARY_READER;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    private static final PropertyReader SCALAR_READER = new ScalarPropertyReader();
    private static final PropertyReader GUID_READER = new BinaryPropertyReader();
    private static final PropertyReader BINARY_READER = new StreamPropertyReader();
    private static final PropertyReader STRING_READER = new StringPropertyReader();
    private static final PropertyReader UNICODE_STRING_READER = new UnicodeStringPropertyReader();
    private static final PropertyReader MULTI_SHORT_READER = new GenericPropertyReader<>();
    private static final PropertyReader MULTI_INT_READER = new GenericPropertyReader<>();
    private static final PropertyReader MULTI_LONG_READER = new GenericPropertyReader<>();
    private static final PropertyReader MULTI_FLOAT_READER = new GenericPropertyReader<>();
    private static final PropertyReader MULTI_DOUBLE_READER = new GenericPropertyReader<>();
    private static final PropertyReader MULTI_TIME_READER = new GenericPropertyReader<>();
    private static final PropertyReader MULTI_BINARY_READER;
    private static final PropertyReader MULTI_STRING_READER;
    private static final PropertyReader MULTI_GUID_READER = new GenericPropertyReader<>();

    /**
     * Runs after the field initializers above, in source order, and before any getReader call can
     * see these fields.
     */
    static
    {
        MULTI_BINARY_READER = new MultiBinaryPropertyReader();
        MULTI_STRING_READER = new MultiStringPropertyReader();
    }
}
