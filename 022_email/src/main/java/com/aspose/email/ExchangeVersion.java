package com.aspose.email;

/**

  <p>Specifies Exchange server version.</p>
*/
public final  class ExchangeVersion extends com.aspose.email.system.Enum
{
    private ExchangeVersion() { }

    /**
       <p>Exchange 2007 version</p>
    */
    public static final int Exchange2007 = 0;

    /**
       <p>Exchange 2007 version with service pack 1</p>
    */
    public static final int Exchange2007_SP1 = 1;

    /**
       <p>Exchange 2010 version</p>
    */
    public static final int Exchange2010 = 2;

    /**
       <p>Exchange 2010 version with service pack 1</p>
    */
    public static final int Exchange2010_SP1 = 3;

    /**
       <p>Exchange 2010 version with service pack 2</p>
    */
    public static final int Exchange2010_SP2 = 4;

    /**
       <p>Exchange 2013 version</p>
    */
    public static final int Exchange2013 = 5;

    /**
       <p>Exchange 2013 version with service pack 1</p>
    */
    public static final int Exchange2013_SP1 = 6;

    /**
       <p>Exchange 2016 server version</p>
    */
    public static final int Exchange2016 = 7;

    static
    {
        register(new SimpleEnum(ExchangeVersion.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0);
                addConstant(StringDecoder.decode(new byte[]{}), 1);
                addConstant(StringDecoder.decode(new byte[]{}), 2);
                addConstant(StringDecoder.decode(new byte[]{}), 3);
                addConstant(StringDecoder.decode(new byte[]{}), 4);
                addConstant(StringDecoder.decode(new byte[]{}), 5);
                addConstant(StringDecoder.decode(new byte[]{}), 6);
                addConstant(StringDecoder.decode(new byte[]{}), 7);
            }
        });
    }
}
