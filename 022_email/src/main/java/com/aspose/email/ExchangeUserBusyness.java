package com.aspose.email;

/**

  <p>Defines availability states of user.</p>
*/
public final  class ExchangeUserBusyness extends com.aspose.email.system.Enum
{
    private ExchangeUserBusyness() { }

    /**
       <p>User is busy.</p>
    */
    public static final int Busy = 0;

    /**
       <p>User is free.</p>
    */
    public static final int Free = 1;

    /**
       <p>Availability is not defined.</p>
    */
    public static final int NoData = 2;

    /**
       <p>User is not in office.</p>
    */
    public static final int OOF = 3;

    /**
       <p>Availability is tentative.</p>
    */
    public static final int Tentative = 4;

    /**
       <p>User has working elsewhere.</p>
    */
    public static final int WorkingElsewhere = 5;

    static
    {
        register(new SimpleEnum(ExchangeUserBusyness.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0);
                addConstant(StringDecoder.decode(new byte[]{}), 1);
                addConstant(StringDecoder.decode(new byte[]{}), 2);
                addConstant(StringDecoder.decode(new byte[]{}), 3);
                addConstant(StringDecoder.decode(new byte[]{}), 4);
                addConstant(StringDecoder.decode(new byte[]{}), 5);
            }
        });
    }
}
