/*
 * Eight int constants, 0 through 7, one per named server version, registered with the Enum base so
 * each value is paired with a name from ResourceStringReader.
 */
package com.aspose.email;

public final class ExchangeVersion extends com.aspose.email.system.Enum
{
    public static final int Exchange2007 = 0;
    public static final int Exchange2007_SP1 = 1;
    public static final int Exchange2010 = 2;
    public static final int Exchange2010_SP1 = 3;
    public static final int Exchange2010_SP2 = 4;
    public static final int Exchange2013 = 5;
    public static final int Exchange2013_SP1 = 6;
    public static final int Exchange2016 = 7;

    static
    {
        // Registration runs once, when the class is first initialised; the eight addConstant calls
        // follow the constants in numeric order, so a new version needs both a constant and a line
        // here.
        register(new SimpleEnum(ExchangeVersion.class, Integer.class)
            {
                {
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 0);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 1);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 2);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 3);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 4);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 5);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 6);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 7);
                }
            });
    }

    /**
     * Never instantiated; callers use the int constants directly.
     */
    private ExchangeVersion()
    {
    }
}
