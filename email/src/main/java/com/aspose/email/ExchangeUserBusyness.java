package com.aspose.email;

/**
 * Specifies user availability busyness.
 */
public final class ExchangeUserBusyness extends com.aspose.email.system.Enum {
    /**
     * Specifies the busy status of the user.
     */
    public static final int Busy = 0;
    /**
     * Specifies the free status of the user.
     */
    public static final int Free = 1;
    /**
     * Specifies there is no free/busy data for this user.
     */
    public static final int NoData = 2;
    /**
     * Specifies the user is out of office.
     */
    public static final int OOF = 3;
    /**
     * Specifies the user is tentative.
     */
    public static final int Tentative = 4;
    /**
     * The user is working on another location.
     */
    public static final int WorkingElsewhere = 5;


    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeUserBusyness.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
            }
        });
    }

    private ExchangeUserBusyness() {
    }
}
