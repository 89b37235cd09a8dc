/*
 * Integer constants for a user's free/busy state, from Busy at 0 to WorkingElsewhere at 5,
 * registered with the Enum base class.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ExchangeUserBusyness extends Enum
{
    // Busy.
    public static final int Busy = 0;
    // Free.
    public static final int Free = 1;
    // No data.
    public static final int NoData = 2;
    // Out of office
    public static final int OOF = 3;
    // Tentative
    public static final int Tentative = 4;
    // Working elsewhere
    public static final int WorkingElsewhere = 5;

    static
    {
        // Runs once when the class loads; each addConstant pairs a decoded name with one value, so
        // a new constant needs both a field and a line here.
        register(new Enum.SimpleEnum(ExchangeUserBusyness.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Busy);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Free);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NoData);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), OOF);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Tentative);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), WorkingElsewhere);
            }
        });
    }

    /**
     * Private so the class only serves as a holder of constants.
     */
    private ExchangeUserBusyness() { }
}
