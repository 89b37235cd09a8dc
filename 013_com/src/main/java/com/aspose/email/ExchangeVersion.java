/*
 * Defines the Exchange server versions as int constants 0 through 7, in ascending release order.
 * The static block registers each value with the system Enum registry so it can be handled by
 * name, and the private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

/**
 * Specifies the version of Microsoft Exchange Server that an EWS managed API application is targeting.
 */
public final class ExchangeVersion extends com.aspose.email.system.Enum {
    /**
     * Exchange2007
     */
    public static final int Exchange2007 = 0;
    /**
     * Exchange2007_SP1
     */
    public static final int Exchange2007_SP1 = 1;
    /**
     * Exchange2010
     */
    public static final int Exchange2010 = 2;
    /**
     * Exchange2010_SP1
     */
    public static final int Exchange2010_SP1 = 3;
    /**
     * Exchange2010_SP2
     */
    public static final int Exchange2010_SP2 = 4;
    /**
     * Exchange2013
     */
    public static final int Exchange2013 = 5;
    /**
     * Exchange2013_SP1
     */
    public static final int Exchange2013_SP1 = 6;
    /**
     * Exchange2016
     */
    public static final int Exchange2016 = 7;


    static {
        // Registration runs once, when the class is initialized. Each addConstant pairs a decoded
        // name with the long value equal to one of the int fields above.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeVersion.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
            }
        });
    }

    private ExchangeVersion() {
    }
}
