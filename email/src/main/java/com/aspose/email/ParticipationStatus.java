package com.aspose.email;

/**
 * Participant participation status
 */
public final class ParticipationStatus extends com.aspose.email.system.Enum {
    /**
     * The participant needs to indicate participation; the participant
     * has not yet accepted or declined.
     */
    public static final int NeedsAction = 0;
    /**
     * The event has been accepted by the participant.
     */
    public static final int Accepted = 1;
    /**
     * The event has been declined by the participant.
     */
    public static final int Declined = 2;
    /**
     * The participant has tentatively accepted the event.
     */
    public static final int Tentative = 3;
    /**
     * The event has been delegated by the participant.
     */
    public static final int Delegated = 4;
    
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ParticipationStatus.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NeedsAction);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Accepted);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Declined);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Tentative);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Delegated);
            }
        });
    }

    private ParticipationStatus() {}
}
