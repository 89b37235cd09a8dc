package com.aspose.email;

/**
 * Represents the busy status of the attendee or resource within the range of
 * the enclosing appointment, meeting or event.
 * <p>BusyStatus property.
 */
public final class MapiCalendarBusyStatus extends com.aspose.email.system.Enum
{
    /**
     * No specific Busy Status was found.
     *
     */
    public static final int NotDefined = -1;
    /**
     * The attendee is available to be scheduled during the event.
     * <p>This status is set when the attendee owner has explicitly taken this
     * action in the calendar application on their machine.
     *
     */
    public static final int Free = 0;
    /**
     * The attendee is tentatively scheduled for an event or meeting.
     * <p>This is usually due to a permanent tentative marker set by the attendee owner.
     *
     */
    public static final int Tentative = 1;
    /**
     * The attendee is scheduled for an event or meeting during the range.
     * <p>This is usually due to an accepted appointment request not necessarily as a result of now running the application but as a result of prior action.
     *
     */
    public static final int Busy = 2;
    /**
     * The attendee has marked themselves out-of-office for the range of this
     * event or appointment on their machine. This is usually due to an
     * Out-of-Office marker placed in the calendar by the owner of the attendee
     * object.
     *
     */
    public static final int OutOfOffice = 3;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarBusyStatus.class,
                Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), -1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
            }
        });
    }

    private MapiCalendarBusyStatus()
    {
    }
}
