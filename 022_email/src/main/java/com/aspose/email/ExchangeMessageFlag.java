package com.aspose.email;

/**

  <p>Flags of exchange mail message.</p>
*/
public final  class ExchangeMessageFlag extends com.aspose.email.system.Enum
{
    private ExchangeMessageFlag() { }

    /**
       <p>message has been read</p>
    */
    public static final int IsRead = 1;

    /**
       <p>message has attachment</p>
    */
    public static final int HasAttachment = 2;

    /**
       <p>message has been submitted</p>
    */
    public static final int IsSubmitted = 4;

    static
    {
        register(new FlaggedEnum(ExchangeMessageFlag.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 1);
                addConstant(StringDecoder.decode(new byte[]{}), 2);
                addConstant(StringDecoder.decode(new byte[]{}), 4);
            }
        });
    }
}
