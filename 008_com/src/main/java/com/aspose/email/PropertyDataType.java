package com.aspose.email;

public final class PropertyDataType extends com.aspose.email.system.Enum {
    // Specifies unspecified property type.
    public static final int Unspecified = 0;

    // Specifies null property type.
    public static final int Null = 0x1;

    // Specifies 16-bit integer property type.
    public static final int Integer16 = 0x2;

    // Specifies 32-bit integer property type.
    public static final int Integer32 = 0x3;

    // Specifies 32-bit floating point property type.
    public static final int Floating32 = 0x4;

    // Specifies 64-bit floating point property type.
    public static final int Floating64 = 0x5;

    // Specifies 64-bit currency property type.
    public static final int Currency = 0x6;

    // Specifies floating time property type.
    public static final int FloatingTime = 0x7;

    // 32-bit integer property error code.
    public static final int ErrorCode = 0xa;

    // Specifies 16-bit boolean property type.
    public static final int Boolean = 0xb;

    // Specifies 64-bit integer property type.
    public static final int Integer64 = 0x14;

    // Specifies Unicode string property type.
    public static final int String = 0x1f;

    // Specifies 8-bit string property type.
    public static final int String8 = 0x1e;

    // Specifies time property type.
    public static final int Time = 0x40;

    // Specifies GUID property type.
    public static final int Guid = 0x48;

    // Specifies Server Id property type.
    public static final int ServerId = 0xfb;

    // Specifies restriction property type.
    public static final int Restriction = 0xfd;

    // Specifies rule action property type.
    public static final int RuleAction = 0xfe;

    // Specifies binary property type.
    public static final int Binary = 0x102;

    // Specifies multiple 16-bit integer property type.
    public static final int MultipleInteger16 = 0x1002;

    // Specifies multiple 32-bit integer property type.
    public static final int MultipleInteger32 = 0x1003;

    // Specifies multiple 32-bit floating point property type.
    public static final int MultipleFloating32 = 0x1004;

    // Specifies multiple 64-bit floating point property type.
    public static final int MultipleFloating64 = 0x1005;

    // Specifies multiple 64-bit currency property type.
    public static final int MultipleCurrency = 0x1006;

    // Specifies multiple floating time property type.
    public static final int MultipleFloatingTime = 0x1007;

    // Specifies multiple 16-bit boolean property type.
    public static final int MultipleBoolean = 0x100b;

    // Specifies multiple 64-bit integer property type.
    public static final int MultipleInteger64 = 0x1014;

    //  Specifies multiple unicode string property type.
    public static final int MultipleString = 0x101f;

    //  Specifies multiple 8-bit string property type.
    public static final int MultipleString8 = 0x101e;

    // Specifies multiple time property type.
    public static final int MultipleTime = 0x1040;

    // Specifies multiple GUID property type.
    public static final int MultipleGuid = 0x1048;

    // Specifies multiple binary property type.
    public static final int MultipleBinary = 0x1102;

    // Specifies object property type.
    public static final int Object = 0xd;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PropertyDataType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
                addConstant(StringDecoder.decode(new byte[]{}), 10L);
                addConstant(StringDecoder.decode(new byte[]{}), 11L);
                addConstant(StringDecoder.decode(new byte[]{}), 20L);
                addConstant(StringDecoder.decode(new byte[]{}), 31L);
                addConstant(StringDecoder.decode(new byte[]{}), 30L);
                addConstant(StringDecoder.decode(new byte[]{}), 64L);
                addConstant(StringDecoder.decode(new byte[]{}), 72L);
                addConstant(StringDecoder.decode(new byte[]{}), 251L);
                addConstant(StringDecoder.decode(new byte[]{}), 253L);
                addConstant(StringDecoder.decode(new byte[]{}), 254L);
                addConstant(StringDecoder.decode(new byte[]{}), 258L);
                addConstant(StringDecoder.decode(new byte[]{}), 4098L);
                addConstant(StringDecoder.decode(new byte[]{}), 4099L);
                addConstant(StringDecoder.decode(new byte[]{}), 4100L);
                addConstant(StringDecoder.decode(new byte[]{}), 4101L);
                addConstant(StringDecoder.decode(new byte[]{}), 4102L);
                addConstant(StringDecoder.decode(new byte[]{}), 4103L);
                addConstant(StringDecoder.decode(new byte[]{}), 4107L);
                addConstant(StringDecoder.decode(new byte[]{}), 4116L);
                addConstant(StringDecoder.decode(new byte[]{}), 4127L);
                addConstant(StringDecoder.decode(new byte[]{}), 4126L);
                addConstant(StringDecoder.decode(new byte[]{}), 4160L);
                addConstant(StringDecoder.decode(new byte[]{}), 4168L);
                addConstant(StringDecoder.decode(new byte[]{}), 4354L);
                addConstant(StringDecoder.decode(new byte[]{}), 13L);
            }
        });
    }

    private PropertyDataType() {
    }
}
