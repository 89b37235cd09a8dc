package com.aspose.email;

/**
 * Represents the type(s) of enhanced email client mail tips to retrieve.
 */
public final class MailTipsType extends com.aspose.email.system.Enum {
    /**
     * Retrieve all MailTips types.
     */
    public static final int All = 1;
    /**
     * Preserve extended out-of-office information, if any.
     */
    public static final int OutOfOfficeMessage = 2;
    /**
     * Preserve the user's quota status, if any.
     */
    public static final int MailboxFullStatus = 4;
    /**
     * Preserve any custom MailTips, if any.
     */
    public static final int CustomMailTip = 8;
    /**
     * Preserve the external members flag for the distribution group which is specified in the current EWS request, if it exists.
     */
    public static final int ExternalMemberCount = 16;
    /**
     * Preserve the total member count of the distribution group which is specified in the current EWS request, if it exists.
     */
    public static final int TotalMemberCount = 32;
    /**
     * Preserve a flag indicating whether the message size is greater than what the intended recipient allows, if any.
     */
    public static final int MaxMessageSize = 64;
    /**
     * Preserve a flag indicating whether the sender is allowed to send a message to the target recipient and vice versa, if any.
     */
    public static final int DeliveryRestriction = 128;
    /**
     * Preserve the moderation status of a group, if any.
     */
    public static final int ModerationStatus = 256;
    /**
     * Preserve a flag indicating whether a recipient is allowed to receive external messages or not, if any.
     */
    public static final int InvalidRecipient = 512;
    /**
     * Preserve a flag indicating whether the out-of-office response is retrieved for the external recipients or not, if any.
     */
    public static final int Scope = 1024;

    static {
        register(new MailFlagEnum(MailTipsType.class, Integer.class));
    }

    private MailTipsType() {
    }
}
