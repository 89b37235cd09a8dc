package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the type of transfer encoding to use.
 */
public final class TransferEncoding extends Enum {
    /**
     * TransferEncoding type is unknown.
     */
    public static final int Unknown = -1;
    /**
     * TransferEncoding type is Quoted-Printable.
     */
    public static final int QuotedPrintable = 0x0;
    /**
     * TransferEncoding type is Base-64.
     */
    public static final int Base64 = 0x1;
    /**
     * TransferEncoding type is seven bit.
     */
    public static final int SevenBit = 0x2;
    /**
     * TransferEncoding type is eight bit.
     */
    public static final int EightBit = 0x3;
    /**
     * TransferEncoding type is binary (unencoded).
     */
    public static final int Binary = 0x4;
    /**
     * TransferEncoding type is UUEncode.
     */
    public static final int UUEncode = 0x5;
    /**
     * TransferEncoding type is BinHex.
     */
    public static final int BinHex = 0x06;
    static
    {
    	com.aspose.email.system.Enum.register(new com.aspose.email.CommandTypeEnumValues(TransferEncoding.class, Integer.class));
    }
    private TransferEncoding() {}
}
