package com.aspose.email;

/**
 Defines calendar event end type.
 */
public final class EndType
{
    private EndType()
    {
    }

    /**
     No end date. End by count is off.
     */
    public static final int None  =  0;

    /**
     Stop until the specified date.
     */
    public static final int Until  =  1;

    /**
     Stop when the ocurrence count is reached.
     */
    public static final int Count  =  2;

    static
    {
        registerValues();
    }

    private static void registerValues()
    {
        // Exclusive values, one of 0 to 2, registered with the same numbers as the fields.
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(EndType.class, Integer.class) {
            { addValue("None", Long.valueOf(0)); addValue("Until", Long.valueOf(1)); addValue("Count", Long.valueOf(2)); }
        });
    }
}
