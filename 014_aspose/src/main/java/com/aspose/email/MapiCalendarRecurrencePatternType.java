package com.aspose.email;

/**
 * Enumeration for types of MapiCalendarRecurrencePattern.
 */
public final class MapiCalendarRecurrencePatternType extends com.aspose.email.system.Enum {
    private MapiCalendarRecurrencePatternType() {
    }

    /**
     * Time granularity of the pattern is in days.
     */
    public static final int Day = 0;
    /**
     * Time granularity of the pattern is in weeks.
     */
    public static final int Week = 1;
    /**
     * Time granularity of the pattern is in months.
     */
    public static final int Month = 2;
    public static final int MonthEnd = 4;
    public static final int MonthNth = 3;
    public static final int HjMonth = 10;
    public static final int HjMonthNth = 11;
    public static final int HjMonthEnd = 12;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrencePatternType.class,
                Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), 0L);
                addConstant(zbpi.a(new byte[]{}), 1L);
                addConstant(zbpi.a(new byte[]{}), 2L);
                addConstant(zbpi.a(new byte[]{}), 4L);
                addConstant(zbpi.a(new byte[]{}), 3L);
                addConstant(zbpi.a(new byte[]{}), 10L);
                addConstant(zbpi.a(new byte[]{}), 11L);
                addConstant(zbpi.a(new byte[]{}), 12L);
            }
        });
    }
}
