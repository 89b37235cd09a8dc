package com.aspose.email;

public final class ExchangeDelegateOptions extends com.aspose.email.system.Enum {

    /**
    * No options.
    */
    public static final int None = 0;

    /**
    * There may be copies of meeting messages in the delegate's calendar.
    */
    public static final int ReceiveCopiesOfMeetingMessages = 1;

    /**
    * View the private meeting items in the delegate's calendar.
    */
    public static final int ViewPrivateItems = 2;

    /**
     * Constructor for ExchangeDelegateOptions.
     */
    private ExchangeDelegateOptions() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeDelegateOptions.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
            }
        });    
    }
}
