package com.aspose.email;

/**
 * Contains a list of flags. The value of each member corresponds to the decimal value of the flag.
 * 
 */
public final class EventTypes extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EventTypes.class, Integer.class) {
            {
                addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 4L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 8L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 16L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 32L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 64L);
            }
        });
    }

    private EventTypes() {
    }

    /**
     * No notification events.
     */
    public static final int None = 0;

    /**
     * An object was copied.
     */
    public static final int Copied = 1;

    /**
     * An object was created.
     */
    public static final int Created = 2;

    /**
     * An object was deleted.
     */
    public static final int Deleted = 4;

    /**
     * The free or busy status of a user changed.
     */
    public static final int FreeBusyChanged = 8;

    /**
     * An object was modified.
     */
    public static final int Modified = 16;

    /**
     * An object was moved.
     */
    public static final int Moved = 32;

    /**
     * A new-mail notification event.
     */
    public static final int NewMail = 64;
}
