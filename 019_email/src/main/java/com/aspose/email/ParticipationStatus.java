package com.aspose.email;

/**
 * Describes user's participation status for an event/task.
 */
public final class ParticipationStatus extends com.aspose.email.system.Enum {
    /**
     * The user needs to take action to update the status.
     */
    public static final int NeedsAction = 0;
    /**
     * The user accepted the meeting.
     */
    public static final int Accepted = 1;
    /**
     * The user declined the meeting.
     */
    public static final int Declined = 2;
    /**
     * The user has tentatively accepted the meeting.
     */
    public static final int Tentative = 3;
    /**
     * The user has delegated participation to another contact.
     */
    public static final int Delegated = 4;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ParticipationStatus.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }

    private ParticipationStatus() {
    }
}
