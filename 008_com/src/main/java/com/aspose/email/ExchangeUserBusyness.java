/*
 * Declares integer codes for a user's free/busy state, from Busy as 0 to WorkingElsewhere as 5.
 * All six codes are registered with names in the shared enum registry when the class loads.
 */
package com.aspose.email;

/**
 Defines the availability states of a user.
*/
public final class ExchangeUserBusyness extends com.aspose.email.system.Enum
{
    private ExchangeUserBusyness() {}


    /**
     Busy
    */
    public static final int Busy = 0;


    /**
     Free
    */
    public static final int Free = 1;


    /**
     No data
    */
    public static final int NoData = 2;


    /**
     OOF
    */
    public static final int OOF = 3;


    /**
     Tentative
    */
    public static final int Tentative = 4;


    /**
     Working Elsewhere
    */
    public static final int WorkingElsewhere = 5;
    static
    {
        // The values given here must stay in step with the constants above, one addConstant call
        // per code.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeUserBusyness.class, Integer.class) {
        {
        addConstant(StringDecoder.decode(new byte[] {} ), 0L);
        addConstant(StringDecoder.decode(new byte[] {} ), 1L);
        addConstant(StringDecoder.decode(new byte[] {} ), 2L);
        addConstant(StringDecoder.decode(new byte[] {} ), 3L);
        addConstant(StringDecoder.decode(new byte[] {} ), 4L);
        addConstant(StringDecoder.decode(new byte[] {} ), 5L);
        } });
    }
}
