/*
 * Defines transfer encoding codes as plain int constants, and a static block registers each of
 * them with the shared Enum registry as a simple enum rather than a flag enum.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class TransferEncoding extends Enum {

    /**
     * -1 lies outside the 0 to 6 range that every other constant uses.
     */
    public static final int Unknown = -1;
    public static final int SevenBit = 2;
    public static final int EightBit = 3;
    public static final int Binary = 4;
    /**
     * The numbering does not follow declaration order: QuotedPrintable is 0 and Base64 is 1, while
     * SevenBit starts at 2.
     */
    public static final int QuotedPrintable = 0;
    public static final int Base64 = 1;
    public static final int UUEncode = 5;
    public static final int BinHex = 6;

    private TransferEncoding() {
    }

    static {
        Enum.register(new Enum.SimpleEnum(TransferEncoding.class, Integer.class) {
            {
                // Values are registered in declaration order, one per constant, so any new
                // constant needs its own addConstant call here.
                this.addConstant(StringDecoder.decodeString(new byte[]{}), (long) -1);
                this.addConstant(StringDecoder.decodeString(new byte[]{}), (long) 2);
                this.addConstant(StringDecoder.decodeString(new byte[]{}), (long) 3);
                this.addConstant(StringDecoder.decodeString(new byte[]{}), (long) 4);
                this.addConstant(StringDecoder.decodeString(new byte[]{}), (long) 0);
                this.addConstant(StringDecoder.decodeString(new byte[]{}), (long) 1);
                this.addConstant(StringDecoder.decodeString(new byte[]{}), (long) 5);
                this.addConstant(StringDecoder.decodeString(new byte[]{}), (long) 6);
            }
        });
    }
}
