/*
 * Defines the transfer encodings as int constants and registers each one with a name in the enum
 * framework. The numeric values do not follow declaration order: Unknown is -1, QuotedPrintable
 * and Base64 are 0 and 1, and the rest run from 2 to 6.
 */
package com.aspose.email;

/**
 Specifies the method of encoding the message contents.
 */
public final class TransferEncoding extends com.aspose.email.system.Enum {

    /**
     Not known or not supported.
     */
    public static final int Unknown = -1;

    /**
     7-bit contents.
     */
    public static final int SevenBit = 2;

    /**
     8-bit contents
     */
    public static final int EightBit = 3;

    /**
     Binary contents.
     */
    public static final int Binary = 4;

    /**
     Quoted-Printable encoding.
     */
    public static final int QuotedPrintable = 0;

    /**
     Base-64 encoding.
     */
    public static final int Base64 = 1;

    /**
     UUEncoding
     */
    public static final int UUEncode = 5;

    /**
     BinHex Encoding
     */
    public static final int BinHex = 6;

    static {
        // Each addConstant pairs a decoded name with the value of the matching field above, in
        // declaration order rather than numeric order, so a field and its registration must change
        // together.
        register(new SimpleEnum(TransferEncoding.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), -1L);
                addConstant(EncodedStrings.decode(new byte[]{}), 2L);
                addConstant(EncodedStrings.decode(new byte[]{}), 3L);
                addConstant(EncodedStrings.decode(new byte[]{}), 4L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1L);
                addConstant(EncodedStrings.decode(new byte[]{}), 5L);
                addConstant(EncodedStrings.decode(new byte[]{}), 6L);
            }
        });
    }

    /**
     * The private constructor stops instantiation; the encodings are used only as the static int
     * values.
     */
    private TransferEncoding() {
    };
}
