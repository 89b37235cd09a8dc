package com.aspose.email;

/**
 * <p>Specifies the set of flags indicating the states of the MapiCalendar item.</p>
 * <p>The flags can be combined bitwise.</p>
 */
public final class MapiCalendarState extends com.aspose.email.system.Enum {
    private MapiCalendarState() {
    }

    /**
     * It indicates that the appointment represents a meeting.
     */
    public static final int Meeting = 1;
    /**
     * It indicates that the appointment has been received.
     */
    public static final int Received = 2;
    /**
     * It indicates that the appointment has been canceled.
     */
    public static final int Canceled = 4;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarState.class,
                Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), 1L);
                addConstant(zbpi.a(new byte[]{}), 2L);
                addConstant(zbpi.a(new byte[]{}), 4L);
            }
        });
    }
}
