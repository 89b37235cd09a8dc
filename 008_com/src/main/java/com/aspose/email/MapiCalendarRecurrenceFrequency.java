/*
 * Integer codes for how often an appointment recurs: 0 for none, then 8202 to 8205 for daily,
 * weekly, monthly and yearly. The class cannot be instantiated, and the static block registers the
 * five codes as a simple, non-flag enum.
 */
package com.aspose.email;

/**
 * Values that specify the recurrence frequency for an appointment.
 */
public final class MapiCalendarRecurrenceFrequency extends com.aspose.email.system.Enum {

    /**
     * No recurrence frequency is specified.
     */
    public static final int None = 0;

    /**
     * Daily
     */
    public static final int Daily = 8202;

    /**
     * Weekly
     */
    public static final int Weekly = 8203;

    /**
     * Monthly
     */
    public static final int Monthly = 8204;

    /**
     * Yearly
     */
    public static final int Yearly = 8205;

    private MapiCalendarRecurrenceFrequency() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceFrequency.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 8202L);
                addConstant(StringDecoder.decode(new byte[]{}), 8203L);
                addConstant(StringDecoder.decode(new byte[]{}), 8204L);
                addConstant(StringDecoder.decode(new byte[]{}), 8205L);
            }
        });
    }
}
