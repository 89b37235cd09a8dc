package com.aspose.email;

/**
 * Specifies the intended behavior for a client.
 */
public final class MapiCalendarClientIntent extends com.aspose.email.system.Enum {
    /**
     * The client intends to become the meeting organizer for the meeting object.
     */
    public static final int Manager = 0x0001;
    /**
     * The client intends to allow another organizer to handle the meeting.
     */
    public static final int Delegate = 0x0002;
    /**
     * The client intends to respond to the organizer by editing the owner's copy of the meeting.
     */
    public static final int DeletedWithNoResponse = 0x0004;
    /**
     * The client intends to respond to the organizer by editing the exception copy of the recurring meeting.
     */
    public static final int DeletedExceptionWithNoResponse = 0x0008;
    /**
     * The client intends to mark the meeting as Tentative.
     */
    public static final int RespondedTentative = 0x0010;
    /**
     * The client intends to accept the meeting invitation.
     */
    public static final int RespondedAccept = 0x0020;
    /**
     * The client intends to decline the meeting invitation.
     */
    public static final int RespondedDecline = 0x0040;
    /**
     * The client intends to modify the date or time of the meeting.
     */
    public static final int ModifiedStartTime = 0x0080;
    /**
     * The client intends to modify the meeting date or time.
     */
    public static final int ModifiedEndTime = 0x0100;
    /**
     * The client intends to modify the meeting location.
     */
    public static final int ModifiedLocation = 0x0200;
    /**
     * The client intends to decline a recurring meeting.
     */
    public static final int RespondedExceptionDecline = 0x0400;
    /**
     * The client intends to cancel the meeting.
     */
    public static final int Canceled = 0x0800;
    /**
     * The client intends to cancel an exception to the meeting.
     */
    public static final int ExceptionCanceled = 0x1000;

    static {
        register(new LargeFlaggedEnum(MapiCalendarClientIntent.class, Integer.class));
    }

    private MapiCalendarClientIntent() {
    }
}
