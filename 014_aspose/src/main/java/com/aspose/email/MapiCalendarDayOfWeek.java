/*
 * Defines one-bit int flags for the weekdays, from Sunday = 1 up to Saturday = 64, so a set of
 * days is the bitwise OR of its flags; for example, Monday | Wednesday = 2 | 8 = 10. When the
 * class loads, the static block registers each flag with the shared enum registry, and the private
 * constructor stops instances from being made.
 */
package com.aspose.email;

/**
 * The flags for appointment weeks days.
 */
public final class MapiCalendarDayOfWeek extends com.aspose.email.system.Enum
{
    public static final int Saturday = 64;
    public static final int Friday = 32;
    public static final int Thursday = 16;
    public static final int Wednesday = 8;
    public static final int Tuesday = 4;
    public static final int Monday = 2;
    public static final int Sunday = 1;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarDayOfWeek.class,
                Integer.class) {
            {
                // Each flag's value is registered in the same descending order as the fields.
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 64L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 32L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 16L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 8L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
            }
        });
    }

    private MapiCalendarDayOfWeek()
    {
    }
}
