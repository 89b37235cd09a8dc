package com.aspose.email;

/**
 * Type of mail tip to be sent to addressees of the message.
 */
public final class MailTipsType extends com.aspose.email.system.Enum {

    /**
     * All mail tips.
     *
     */
    public static final int All = 0x00000001;
    /**
     * Include out-of-office message if message recipient is out of office.
     *
     */
    public static final int OutOfOfficeMessage = 0x00000002;
    /**
     * Include a mailbox full status message if recipient's mailbox is full.
     *
     */
    public static final int MailboxFullStatus = 0x00000004;
    /**
     * Includes custom mail tip message for recipient defined by administrator.
     *
     */
    public static final int CustomMailTip = 0x00000008;
    /**
     * Include number of external members in the recipient list.
     *
     */
    public static final int ExternalMemberCount = 0x00000010;
    /**
     * Include total number of members in the recipient list.
     *
     */
    public static final int TotalMemberCount = 0x00000020;
    /**
     * Message size in MBs allowed to be sent across.
     *
     */
    public static final int MaxMessageSize = 0x00000040;
    /**
     * The number of MaxMessage for delivery purposes for a given distribution group.
     *
     */
    public static final int DeliveryRestriction = 0x00000080;
    /**
     * Moderation status of the mailbox if mailbox is moderated before sending.
     *
     */
    public static final int ModerationStatus = 0x00000100;
    /**
     * Check message recipients with all mail tips if these email addresses are invalid and cannot be deliver messages.
     *
     */
    public static final int InvalidRecipient = 0x00000200;
    /**
     * Include external senders max message size for a mailbox.
     *
     */
    public static final int Scope = 0x00000400;

    static {
        register(new FlaggedEnum(MailTipsType.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), All);
                addConstant(EncodedStrings.decode(new byte[]{}), OutOfOfficeMessage);
                addConstant(EncodedStrings.decode(new byte[]{}), MailboxFullStatus);
                addConstant(EncodedStrings.decode(new byte[]{}), CustomMailTip);
                addConstant(EncodedStrings.decode(new byte[]{}), ExternalMemberCount);
                addConstant(EncodedStrings.decode(new byte[]{}), TotalMemberCount);
                addConstant(EncodedStrings.decode(new byte[]{}), MaxMessageSize);
                addConstant(EncodedStrings.decode(new byte[]{}), DeliveryRestriction);
                addConstant(EncodedStrings.decode(new byte[]{}), ModerationStatus);
                addConstant(EncodedStrings.decode(new byte[]{}), InvalidRecipient);
                addConstant(EncodedStrings.decode(new byte[]{}), Scope);
            }
        });
    }

    private MailTipsType() {
    }
}
