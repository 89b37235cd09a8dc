package com.aspose.email;

/**
 * Defines busy status of a calendar attendee.
 */
public final class MapiCalendarBusyStatus extends com.aspose.email.system.Enum {
    /**
     * The time is marked as free or transparent.
     */
    public static final int Free = 0;
    /**
     * The time is marked as tentative.
     */
    public static final int Tentative = 1;
    /**
     * The time is marked as busy or opaque.
     */
    public static final int Busy = 2;
    /**
     * The time is marked as Out of Office (OOO).
     */
    public static final int OutOfOffice = 3;

    static {
        register(new SmallSimpleEnum(MapiCalendarBusyStatus.class, Integer.class));
    }

    private MapiCalendarBusyStatus() {
    }
}
