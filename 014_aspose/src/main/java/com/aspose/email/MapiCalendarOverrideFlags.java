package com.aspose.email;

/**
 * Enumerates the flags specifying which properties of the MapiCalendar must be used.
 */
public final class MapiCalendarOverrideFlags extends com.aspose.email.system.Enum {
    /**
     * Use subject in exception info.
     */
    public static final int Subject = 0x0001;

    /**
     * Use meeting type in exception info.
     */
    public static final int MeetingType = 0x0002;

    /**
     * Use reminder delta in exception info.
     */
    public static final int ReminderDelta = 0x0004;

    /**
     * Use reminder in exception info.
     */
    public static final int Reminder = 0x0008;

    /**
     * Use location in exception info.
     */
    public static final int Location = 0x0010;

    /**
     * Use busy status in exception info.
     */
    public static final int BusyStatus = 0x0020;

    /**
     * Use attachment in exception info.
     */
    public static final int Attachment = 0x0040;

    /**
     * Use subtype in exception info.
     */
    public static final int Subtype = 0x0080;

    /**
     * Use color in exception info.
     */
    public static final int AppointmentColor = 0x0100;

    /**
     * Use body in exception info.
     */
    public static final int ExceptionalBody = 0x0200;

    private MapiCalendarOverrideFlags() { }
    static {
        register(new FlaggedEnum(MapiCalendarOverrideFlags.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), 0x0001);
                addConstant(StringDecoder.decodeString(new byte[] {}), 2);
                addConstant(StringDecoder.decodeString(new byte[] {}), 4);
                addConstant(StringDecoder.decodeString(new byte[] {}), 8);
                addConstant(StringDecoder.decodeString(new byte[] {}), 16);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32);
                addConstant(StringDecoder.decodeString(new byte[] {}), 64);
                addConstant(StringDecoder.decodeString(new byte[] {}), 128);
                addConstant(StringDecoder.decodeString(new byte[] {}), 256);
                addConstant(StringDecoder.decodeString(new byte[] {}), 512);
            }
        });

    }
}
