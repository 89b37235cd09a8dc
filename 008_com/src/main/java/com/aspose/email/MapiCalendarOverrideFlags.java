/*
 * Bit values naming which fields of a recurring event's exception are overridden. Each is a
 * distinct power of two, so values are combined with | and tested with &; for example, 1 | 16 = 17
 * marks subject and location. The class cannot be instantiated, and the static block registers all
 * ten values as a flagged enum so that combinations are handled as flags.
 */
package com.aspose.email;

public final class MapiCalendarOverrideFlags extends com.aspose.email.system.Enum {
    public static final int Subject = 1;
    public static final int MeetingType = 2;
    public static final int ReminderDelta = 4;
    public static final int Reminder = 8;
    public static final int Location = 16;
    public static final int BusyStatus = 32;
    public static final int Attachment = 64;
    public static final int Subtype = 128;
    public static final int AppointmentColor = 256;
    public static final int ExceptionalBody = 512;

    private MapiCalendarOverrideFlags() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarOverrideFlags.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 16L);
                addConstant(StringDecoder.decode(new byte[]{}), 32L);
                addConstant(StringDecoder.decode(new byte[]{}), 64L);
                addConstant(StringDecoder.decode(new byte[]{}), 128L);
                addConstant(StringDecoder.decode(new byte[]{}), 256L);
                addConstant(StringDecoder.decode(new byte[]{}), 512L);
            }
        });
    }
}
