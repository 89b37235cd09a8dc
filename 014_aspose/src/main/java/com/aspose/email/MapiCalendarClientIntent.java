package com.aspose.email;

/**
 * Specifies clients intent to the attendee.
 * <p>ClientIntent property. This simple flag set specifies a set of intents
 * which indicate to the attendee any action the client has taken
 * on behalf of the organizer or attendee.
 */
public final class MapiCalendarClientIntent extends com.aspose.email.system.Enum
{
    /**
     * The organizer is an attendee and has delegated acceptance of their own
     * properties and busy status on this appointment to one or more proxies.
     *
     */
    public static final int Manager = 1;
    /**
     * The attendees acceptance is delegated to a proxy.
     *
     */
    public static final int Delegate = 2;
    /**
     * The attendee has deleted their own Inbox copy of this meeting
     * without sending a response to the organizer.
     *
     */
    public static final int DeletedWithNoResponse = 4;
    /**
     * The attendee has deleted their own Inbox copy of this meeting
     * occurrence without sending a response to the organizer.
     *
     */
    public static final int DeletedExceptionWithNoResponse = 8;
    /**
     * The attendee has replied to the organizer with the tentative
     * state set for their attendee recipient.
     *
     */
    public static final int RespondedTentative = 16;
    /**
     * The attendee has replied to the organizer with the accepted
     * state set for their attendee recipient.
     *
     */
    public static final int RespondedAccept = 32;
    /**
     * The attendee has replied to the organizer with the declined
     * state set for their attendee recipient.
     *
     */
    public static final int RespondedDecline = 64;
    /**
     * The appointments start time has been altered by the organizer
     * and this is being broadcast to the attendee.
     *
     */
    public static final int ModifiedStartTime = 128;
    /**
     * The appointments end time has been altered by the organizer
     * and this is being broadcast to the attendee.
     *
     */
    public static final int ModifiedEndTime = 256;
    /**
     * The appointments location field has been altered by the
     * organizer and this is being broadcast to the attendee.
     *
     */
    public static final int ModifiedLocation = 512;
    /**
     * The attendee replied to one instance of a recurring appointment
     * with declined for their recipient.
     *
     */
    public static final int RespondedExceptionDecline = 1024;
    /**
     * This meeting has been cancelled by the organizer.
     *
     */
    public static final int Canceled = 2048;
    /**
     * The exception contained has been cancelled by the organizer.
     *
     */
    public static final int ExceptionCanceled = 4096;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarClientIntent.class,
                Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 8L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 16L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 32L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 64L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 128L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 256L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 512L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1024L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2048L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 4096L);
            }
        });
    }

    private MapiCalendarClientIntent()
    {
    }
}
