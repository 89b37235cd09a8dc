/*
 * Defines a day's position within a month as int constants: 0 for None, 1 to 4 for First through
 * Fourth, and 5 for Last, registered with the Enum base at class load.
 */
package com.aspose.email;

/**
 Represents day number position for a month.
 */
public final class DayPosition extends com.aspose.email.system.Enum {
    static {
        // The six registered values, 0 to 5, must match the fields below one for one.
        register(new SimpleEnum(DayPosition.class, Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), 0);
                addConstant(zbpi.a(new byte[]{}), 1);
                addConstant(zbpi.a(new byte[]{}), 2);
                addConstant(zbpi.a(new byte[]{}), 3);
                addConstant(zbpi.a(new byte[]{}), 4);
                addConstant(zbpi.a(new byte[]{}), 5);
            }
        });
    }

    /**
     * Private so the class is never instantiated; only the constants are used.
     */
    private DayPosition() {
        super();
    }

    /**
     Day position not specified.
     */
    public static final int None = 0;
    /**
     First.
     */
    public static final int First = 1;
    /**
     Second.
     */
    public static final int Second = 2;
    /**
     Third.
     */
    public static final int Third = 3;
    /**
     Fourth.
     */
    public static final int Fourth = 4;
    /**
     Last.
     */
    public static final int Last = 5;
}
