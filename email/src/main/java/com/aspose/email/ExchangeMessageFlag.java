package com.aspose.email;

/**
 * This enumeration spests exchange message flag.
 *
 */
public final class ExchangeMessageFlag extends com.aspose.email.system.Enum {

    /**
     * A value of 1 indicating that the has been read.
     */
    public static final int IsRead = 0x1;

    /**
     * A value of 2 indicating that the message contains an attachment.
     */
    public static final int HasAttachment = 0x2;

    /**
     * A value of 4 indicating that the message has been submitted.
     */
    public static final int IsSubmitted = 0x4;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeMessageFlag.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), IsRead);
                addConstant(StringDecoder.decode(new byte[]{}), HasAttachment);
                addConstant(StringDecoder.decode(new byte[]{}), IsSubmitted);
            }
        });
    }

    private ExchangeMessageFlag() {
    }
}
