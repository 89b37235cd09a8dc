package com.aspose.email;

final class ErrorCode extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ErrorCode.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decodeString(/* $VALUE = 0x00000000 */new byte[]{}), 0l);
                addConstant(StringDecoder.decodeString(/* $VALUE = 0x00000001 */new byte[]{}), 1l);
                addConstant(/* $VALUE = 0x00000002 */"", 2l);
                addConstant(/* $VALUE = 0x00000003 */StringDecoder.decodeString(new byte[]{}), 3l);
                addConstant(/* $VALUE = 0x00000004 */StringDecoder.decodeString(new byte[]{}), 4l);
                addConstant(/* $VALUE = 0x00000005 */StringDecoder.decodeString(new byte[]{}), 5l);
                addConstant(/* $VALUE = 0x00000006 */StringDecoder.decodeString(new byte[]{}), 6l);
                addConstant(/* $VALUE = 0x00000007 */StringDecoder.decodeString(new byte[]{}), 7l);
                addConstant(/* $VALUE = 0x00000008 */StringDecoder.decodeString(new byte[]{}), 8l);
                addConstant(/* $VALUE = 0x00000009 */StringDecoder.decodeString(new byte[]{}), 9l);
                addConstant(/* $VALUE = 0x0000000A */StringDecoder.decodeString(new byte[]{}), 10l);
                addConstant(/* $VALUE = 0x0000000B */StringDecoder.decodeString(new byte[]{}), 11l);
                addConstant(/* $VALUE = 0x0000000C */StringDecoder.decodeString(new byte[]{}), 12l);
                addConstant(/* $VALUE = 0x0000000D */StringDecoder.decodeString(new byte[]{}), 13l);
                addConstant(/* $VALUE = 0x0000000E */StringDecoder.decodeString(new byte[]{}), 14l);
                addConstant(/* $VALUE = 0x0000000F */StringDecoder.decodeString(new byte[]{}), 15l);
                addConstant(/* $VALUE = 0x00000010 */StringDecoder.decodeString(new byte[]{}), 16l);
                addConstant(/* $VALUE = 0x00000011 */StringDecoder.decodeString(new byte[]{}), 17l);
                addConstant(/* $VALUE = 0x00000012 */StringDecoder.decodeString(new byte[]{}), 18l);
                addConstant(/* $VALUE = 0x00000013 */StringDecoder.decodeString(new byte[]{}), 19l);
                addConstant(/* $VALUE = 0x00000014 */StringDecoder.decodeString(new byte[]{}), 20l);
                addConstant(/* $VALUE = 0x00000015 */StringDecoder.decodeString(new byte[]{}), 21l);
                addConstant(/* $VALUE = 0x00000016 */StringDecoder.decodeString(new byte[]{}), 22l);
                addConstant(/* $VALUE = 0x00000017 */StringDecoder.decodeString(new byte[]{}), 23l);
                addConstant(StringDecoder.decodeString(/* $VALUE = 0x00000018 */new byte[]{}), 24l);
                addConstant(StringDecoder.decodeString(/* $VALUE = 0x00000019 */new byte[]{}), 25l);
                addConstant(StringDecoder.decodeString(/* $VALUE = 0x0000001A */new byte[]{}), 26l);
                addConstant(StringDecoder.decodeString(/* $VALUE = 0x0000001B */new byte[]{}), 27l);
                addConstant(StringDecoder.decodeString(/* $VALUE = 0x0000001C */new byte[]{}), 28l);
                addConstant(StringDecoder.decodeString(/* $VALUE = 0x0000001D */new byte[]{}), 29l);
            }
        });
    }
    
    private ErrorCode()
    {
        super();
    }
}
