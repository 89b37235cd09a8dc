package com.aspose.email;

/**
 * Specifies the kind of transfer encodings for an attachment
 */
public final class TransferEncoding extends com.aspose.email.system.Enum {

    /**
     * Unknown transfer encoding
     */
    public static final int Unknown = -1;
    /**
     * Seven-bit transfer encoding
     */
    public static final int SevenBit = 2;
    /**
     * Eight bit transfer encoding type
     */
    public static final int EightBit = 3;
    /**
     * Binary transfer encoding type
     */
    public static final int Binary = 4;
    /**
     * Quoted-printable transfer encoding type
     */
    public static final int QuotedPrintable = 0;
    /**
     * Base64 transfer encoding type
     */
    public static final int Base64 = 1;
    /**
     * UUEncode transfer encoding type
     */
    public static final int UUEncode = 5;
    /**
     * BinHex transfer encoding type
     */
    public static final int BinHex = 6;

    private TransferEncoding() {
    }

    static {
        com.aspose.email.system.Enum.register(new SimpleEnum(TransferEncoding.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Unknown);
                addConstant(StringDecoder.decode(new byte[]{}), SevenBit);
                addConstant(StringDecoder.decode(new byte[]{}), EightBit);
                addConstant(StringDecoder.decode(new byte[]{}), Binary);
                addConstant(StringDecoder.decode(new byte[]{}), QuotedPrintable);
                addConstant(StringDecoder.decode(new byte[]{}), Base64);
                addConstant(StringDecoder.decode(new byte[]{}), UUEncode);
                addConstant(StringDecoder.decode(new byte[]{}), BinHex);
            }
        });
    }
}
