/*
 * Holds the notification event types as int flags and registers them with the enum registry as a
 * flagged enum, so one int can carry several events.
 */
package com.aspose.email;

/** 
 Defines the possible values for event type of the notification.
*/
public final class EventTypes extends com.aspose.email.system.Enum {
    public final static int None = 0;
    /**
     * Each value is a distinct power of two; for example Created | Deleted = 2 + 4 = 6, and
     * testing (mask & Modified) != 0 finds one event in a mask.
     */
    public final static int Copied = 1;
    public final static int Created = 2;
    public final static int Deleted = 4;
    public final static int FreeBusyChanged = 8;
    public final static int Modified = 16;
    public final static int Moved = 32;
    public final static int NewMail = 64;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EventTypes.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), 0L);
                addConstant(zbfb.a(new byte[]{}), 1L);
                addConstant(zbfb.a(new byte[]{}), 2L);
                addConstant(zbfb.a(new byte[]{}), 4L);
                addConstant(zbfb.a(new byte[]{}), 8L);
                addConstant(zbfb.a(new byte[]{}), 16L);
                addConstant(zbfb.a(new byte[]{}), 32L);
                addConstant(zbfb.a(new byte[]{}), 64L);
            }
        });
    }

    private EventTypes() {
    }
}
