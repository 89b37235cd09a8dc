package com.aspose.email;

// Specifies the types of transfer encoding.
public final class TransferEncoding extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TransferEncoding.class, Integer.class)
        {
            {
                this.addConstant(StringDecoder.decode(new byte[]{}), -1L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 4L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 5L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 6L);
            }
        });
    }

    private TransferEncoding()
    {

    }

    // The transfer encoding is unknown.
    public static final int Unknown = -1;
    // No encoding of any kind. The MIME data consists of 7-bit characters and no lines longer than 998 characters.
    public static final int SevenBit = 2;
    // No restrictions on line size or character set.
    public static final int EightBit = 3;
    // No restrictions on line size or character set.
    public static final int Binary = 4;
    // Quoted printable encoding is used.
    public static final int QuotedPrintable = 0;
    // Base64 encoding is used.
    public static final int Base64 = 1;
    // UUEncode is used.
    public static final int UUEncode = 5;
    // BinHex encoding is used.
    public static final int BinHex = 6;
}
