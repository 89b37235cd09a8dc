package com.aspose.email;

/**
 * Indicates what options the sender suggests the receiver to take for a specific message when the message options are opened for the message.
 */
public final class FlaggedForAction extends com.aspose.email.system.Enum {
    /**
     * There was a parsing error, and the value of the flag could not be determined.
     */
    public static final int Undefined = -1;
    /**
     * No suggestion.
     */
    public static final int Any = 0;
    /**
     * Sender suggests to Call.
     */
    public static final int Call = 1;
    /**
     * Sender suggests not to Forward the message.
     */
    public static final int DoNotForward = 2;
    /**
     * Sender suggests to Follow Up the message.
     */
    public static final int FollowUp = 3;
    /**
     * Sender wants to inform FYI.
     */
    public static final int FYI = 4;
    /**
     * Sender suggests to Forward the message.
     */
    public static final int Forward = 5;
    /**
     * Sender suggests that no response is needed.
     */
    public static final int NoResponseNecessary = 6;
    /**
     * Sender suggests the message to be Read.
     */
    public static final int Read = 7;
    /**
     * Sender suggests to Reply the message.
     */
    public static final int Reply = 8;
    /**
     * Sender suggests to Reply to all.
     */
    public static final int ReplyToAll = 9;
    /**
     * Sender suggests to Review the message.
     */
    public static final int Review = 10;
    
    /**
     * The private constructor stops instantiation, so callers use these values as plain ints. They
     * run from -1 (Undefined) to 10 (Review).
     */
    private FlaggedForAction(){}
    
    static {
        // Runs once when the class is initialized. It registers the class with Integer as its
        // value type.
        com.aspose.email.system.Enum.register(new SignedDozenEnum(
                FlaggedForAction.class, Integer.class));
    }
}
