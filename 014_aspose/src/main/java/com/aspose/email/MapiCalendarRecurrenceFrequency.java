/*
 * Holds the integer codes for a recurrence pattern's frequency and registers them with the Enum
 * base class, which pairs each code with a name string.
 */
package com.aspose.email;

/**
 * Specifies the frequency of a MapiCalendarRecurrencePattern.
 */
public final class MapiCalendarRecurrenceFrequency extends com.aspose.email.system.Enum {
    /**
     * None frequency.
     */
    public static final int None = 0;

    /**
     * Daily frequency.
     */
    public static final int Daily = 0x200A;

    /**
     * Weekly frequency.
     */
    public static final int Weekly = 0x200B;

    /**
     * Monthly frequency.
     */
    public static final int Monthly = 0x200C;

    /**
     * Yearly frequency.
     */
    public static final int Yearly = 0x200D;

    /**
     * The constructor is private, so the class is never instantiated and only its static int codes
     * are used.
     */
    private MapiCalendarRecurrenceFrequency() { }
    static {
        register(new SimpleEnum(MapiCalendarRecurrenceFrequency.class, Integer.class) {
            {
                // Registers None as 0 and Daily through Yearly as 0x200A to 0x200D, one step
                // apart, matching the public constants.
                addConstant(StringDecoder.decodeString(new byte[] {}), 0x0);
                addConstant(StringDecoder.decodeString(new byte[] {}), 0x200A);
                addConstant(StringDecoder.decodeString(new byte[] {}), 0x200B);
                addConstant(StringDecoder.decodeString(new byte[] {}), 0x200C);
                addConstant(StringDecoder.decodeString(new byte[] {}), 0x200D);

            }
        });

    }
}
