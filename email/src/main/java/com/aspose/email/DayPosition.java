package com.aspose.email;

/**
 Defines day position in a month.
 */
public final class DayPosition
{
    /**
     * Holder of int constants only and never instantiated.
     */
    private DayPosition()
    {
    }

    /**
     No day position.
     */
    public static final int None  =  0;

    /**
    First day of month.
    */
    public static final int First  =  1;

    /**
    Second day of month.
    */
    public static final int Second  =  2;

    /**
    Third day of month.
    */
    public static final int Third  =  3;

    /**
    Fourth day of month.
    */
    public static final int Fourth  =  4;

    /**
    Last day of month.
    */
    public static final int Last  =  5;

    static
    {
        registerValues();
    }

    private static void registerValues()
    {
        // A SimpleEnum holds exclusive values: one of 0 to 5, never combined. The registered
        // numbers must match the fields above.
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(DayPosition.class, Integer.class) {
            { addValue("None", Long.valueOf(0)); addValue("First", Long.valueOf(1)); addValue("Second", Long.valueOf(2)); addValue("Third", Long.valueOf(3)); addValue("Fourth", Long.valueOf(4)); addValue("Last", Long.valueOf(5)); }
        });
    }
}
