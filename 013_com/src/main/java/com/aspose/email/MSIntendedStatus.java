package com.aspose.email;

/**
 * Indicates the status the user intends to represent to other calendar users.
 */
public final class MSIntendedStatus extends com.aspose.email.system.Enum {
    /**
     * The free or busy status is not defined.
     */
    public static final int NotDefined = -1;
    /**
     * The user appears as free for scheduling purposes.
     */
    public static final int Free = 0;
    /**
     * The user has tentatively scheduled a meeting in this slot.
     */
    public static final int Tentative = 1;
    /**
     * The user is busy in this slot.
     */
    public static final int Busy = 2;
    /**
     * The user is marked as out of the office in this slot.
     */
    public static final int Oof = 3;
    /**
     * The user is working at a location other than their regular location in this slot.
     */
    public static final int WorkingElsewhere = 4;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MSIntendedStatus.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), -1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }

    private MSIntendedStatus() {
    }
}
