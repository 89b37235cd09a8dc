/*
 * Holds the integer codes for how a recurrence pattern ends and registers each of them with the
 * Enum base class in a static initializer.
 */
package com.aspose.email;

/**
 * Specifies how the MapiCalendarRecurrencePattern of a recurring calendar ends.
 */
public final class MapiCalendarRecurrenceEndType extends com.aspose.email.system.Enum {
    /**
     * Should not be set.
     */
    public static final int None = 0;

    /**
     * EndAfterDate, EndAfterNOccurrences and NeverEnd take the consecutive codes 0x2021 to 0x2023,
     * while None is 0.
     */
    public static final int EndAfterDate = 0x2021;

    public static final int EndAfterNOccurrences = 0x2022;

    /**
     * The MapiCalendarRecurrencePattern has no end.
     */
    public static final int NeverEnd = 0x2023;

    private MapiCalendarRecurrenceEndType() { }
    static {
        register(new SimpleEnum(MapiCalendarRecurrenceEndType.class, Integer.class) {
            {
                // Registers the same four codes as the public constants, in the same order.
                addConstant(StringDecoder.decodeString(new byte[] {}), 0x0);
                addConstant(StringDecoder.decodeString(new byte[] {}), 0x2021);
                addConstant(StringDecoder.decodeString(new byte[] {}), 0x2022);
                addConstant(StringDecoder.decodeString(new byte[] {}), 0x2023);

            }
        });

    }
}
