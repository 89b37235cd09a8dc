/*
 * Int constants 0 to 5 for a user's busy state, registered with the Enum base in numeric order so
 * each value is paired with a name from ResourceStringReader.
 */
package com.aspose.email;

public final class ExchangeUserBusyness extends com.aspose.email.system.Enum
{
    public static final int Busy = 0;
    public static final int Free = 1;
    public static final int NoData = 2;
    public static final int OOF = 3;
    public static final int Tentative = 4;
    public static final int WorkingElsewhere = 5;

    static
    {
        // Adding or renumbering a constant needs a matching addConstant line here, one per value.
        register(new SimpleEnum(ExchangeUserBusyness.class, Integer.class)
            {
                {
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 0);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 1);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 2);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 3);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 4);
                    addConstant(ResourceStringReader.decodeString(new byte[]{}), 5);
                }
            });
    }

    /**
     * Private constructor: the class only carries static values.
     */
    private ExchangeUserBusyness()
    {
    }
}
