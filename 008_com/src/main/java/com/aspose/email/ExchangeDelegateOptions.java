package com.aspose.email;

/**
 * This library spests an options which can be used for the specified delegate irrespective of folder permissions given to that delegate.
 *
 */
public final class ExchangeDelegateOptions extends com.aspose.email.system.Enum {
    /**
     * None of the delegate options are set.
     */
    public static final int None = 0x0;
    /**
     * A value of 1 indicating that copies of delegate meeting request will be send to the delegate and not to the owner.
     */
    public static final int ReceiveCopiesOfMeetingMessages = 0x1;
    /**
     * A value of 2 indicating that delegate is allowed to view private items.
     */
    public static final int ViewPrivateItems = 0x2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeDelegateOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), ReceiveCopiesOfMeetingMessages);
                addConstant(StringDecoder.decode(new byte[]{}), ViewPrivateItems);
            }
        });
    }

    private ExchangeDelegateOptions() {
    }
}
