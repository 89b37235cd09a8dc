package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the event types.
 */
public final class EventTypes extends Enum {

    /**
     * No event.
     */
    public static final int None = 0;

    /**
     * Indicates that properties have been copied to another object.
     */
    public static final int Copied = 1;

    /**
     * Indicates that an object has been created.
     */
    public static final int Created = 2;

    /**
     * Indicates that an object has been deleted.
     */
    public static final int Deleted = 4;

    /**
     * Indicates that a free or busy time dataset has been published.
     */
    public static final int FreeBusyChanged = 8;

    /**
     * Indicates that a change has been made to an object.
     */
    public static final int Modified = 16;

    /**
     * Indicates that the location of an object has been moved.
     */
    public static final int Moved = 32;

    /**
     * Indicates that a mail message has been delivered.
     */
    public static final int NewMail = 64;

    static {
        register(new Enum.FlaggedEnum(EventTypes.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), None);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), Copied);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), Created);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), Deleted);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), FreeBusyChanged);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), Modified);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), Moved);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), NewMail);
            }
        });
    }

    private EventTypes() {
    }
}
