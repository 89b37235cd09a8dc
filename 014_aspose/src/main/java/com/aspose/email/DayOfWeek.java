/*
 * Defines days of the week as int constants, 0 for Sunday through 6 for Saturday, and registers
 * those values with the Enum base when the class loads.
 */
package com.aspose.email;

/**
 Specifies a day of the week.
 */
public final class DayOfWeek extends com.aspose.email.system.Enum {
    static {
        // Seven values, 0 to 6, are registered here and must stay in step with the fields below;
        // adding or renumbering a day needs a matching addConstant.
        register(new SimpleEnum(DayOfWeek.class, Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), 0);
                addConstant(zbpi.a(new byte[]{}), 1);
                addConstant(zbpi.a(new byte[]{}), 2);
                addConstant(zbpi.a(new byte[]{}), 3);
                addConstant(zbpi.a(new byte[]{}), 4);
                addConstant(zbpi.a(new byte[]{}), 5);
                addConstant(zbpi.a(new byte[]{}), 6);
            }
        });
    }

    /**
     * Private so the class is never instantiated; callers use only its static int constants.
     */
    private DayOfWeek() {
        super();
    }

    /**
     Specifies Sunday.
     */
    public static final int Sunday = 0;
    /**
     Specifies Monday.
     */
    public static final int Monday = 1;
    /**
     Specifies Tuesday.
     */
    public static final int Tuesday = 2;
    /**
     Specifies Wednesday.
     */
    public static final int Wednesday = 3;
    /**
     Specifies Thursday.
     */
    public static final int Thursday = 4;
    /**
     Specifies Friday.
     */
    public static final int Friday = 5;
    /**
     Specifies Saturday.
     */
    public static final int Saturday = 6;
}
