package com.aspose.email;

/**
 * Specifies what day the month or week starts on.
 */
public final class MapiCalendarDayOfWeek extends com.aspose.email.system.Enum {
    /**
     * Saturday value.
     */
    public static final int Saturday = 0x0040;
    /**
     * Friday value.
     */
    public static final int Friday = 0x0020;
    /**
     * Thursday value.
     */
    public static final int Thursday = 0x0010;
    /**
     * Wednesday value.
     */
    public static final int Wednesday = 0x0008;
    /**
     * Tuesday value.
     */
    public static final int Tuesday = 0x0004;
    /**
     * Monday Value.
     */
    public static final int Monday = 0x0002;
    /**
     * Sunday value.
     */
    public static final int Sunday = 0x0001;

    static {
        register(new ReverseFlaggedEnum(MapiCalendarDayOfWeek.class, Integer.class));
    }

    private MapiCalendarDayOfWeek() {
    }
}
