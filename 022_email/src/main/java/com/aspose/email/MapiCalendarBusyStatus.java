package com.aspose.email;

/**
 * Availability/busy status in which the meeting owner is to be shown during the meeting duration.
 *
 */
public final class MapiCalendarBusyStatus extends com.aspose.email.system.Enum {

    static {
        register(new SimpleEnum(MapiCalendarBusyStatus.class, Integer.class) {
            {
                addConstant(zbny.a(new byte[]{}), -1L);
                addConstant(zbny.a(new byte[]{}), 0L);
                addConstant(zbny.a(new byte[]{}), 1L);
                addConstant(zbny.a(new byte[]{}), 2L);
                addConstant(zbny.a(new byte[]{}), 3L);
            }
        });
    }
    /**
     * No availability is specified.
     */
    public static final int NotDefined = -1;

    /**
     * The time slot is free.
     */
    public static final int Free = 0;

    /**
     * The time slot is tentatively booked.
     */
    public static final int Tentative = 1;

    /**
     * The time slot is busy.
     */
    public static final int Busy = 2;

    /**
     * The time slot is out of office.
     */
    public static final int OutOfOffice = 3;

    private MapiCalendarBusyStatus() {
    }
}
