/*
 * Declares integer codes for Exchange server versions, from Exchange2007 as 0 to Exchange2016 as
 * 7, rising by one in declaration order. All eight codes are registered with names in the shared
 * enum registry when the class loads.
 */
package com.aspose.email;

public final class ExchangeVersion extends com.aspose.email.system.Enum
{
    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private ExchangeVersion() {}


    /**
     Exchange 2007
    */
    public static final int Exchange2007 = 0;


    /**
     Exchange 2007 (Service Pack 1)
    */
    public static final int Exchange2007_SP1 = 1;


    /**
     Exchange 2010
    */
    public static final int Exchange2010 = 2;


    /**
     Exchange 2010 (Service Pack 1)
    */
    public static final int Exchange2010_SP1 = 3;


    /**
     Exchange 2010 (Service Pack 2)
    */
    public static final int Exchange2010_SP2 = 4;


    /**
     Exchange 2013
    */
    public static final int Exchange2013 = 5;


    /**
     Exchange 2013 (Service Pack 1)
    */
    public static final int Exchange2013_SP1 = 6;


    /**
     Exchange 2016
    */
    public static final int Exchange2016 = 7;
    static
    {
        // Registration values match the declared constants one to one; adding a version needs both
        // a constant and an addConstant line here.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeVersion.class, Integer.class) {
        {
        addConstant(StringDecoder.decode(new byte[] {} ), 0L);
        addConstant(StringDecoder.decode(new byte[] {} ), 1L);
        addConstant(StringDecoder.decode(new byte[] {} ), 2L);
        addConstant(StringDecoder.decode(new byte[] {} ), 3L);
        addConstant(StringDecoder.decode(new byte[] {} ), 4L);
        addConstant(StringDecoder.decode(new byte[] {} ), 5L);
        addConstant(StringDecoder.decode(new byte[] {} ), 6L);
        addConstant(StringDecoder.decode(new byte[] {} ), 7L);
        } });
    }
}
