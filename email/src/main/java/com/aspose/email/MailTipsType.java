package com.aspose.email;

/**
 * Represents what mailbox information to be returned in an {@link MailTipsInfo} object. No other values than these are allowed. The default is MailTipsType.All that retuns all the supported info.
 */
public final class MailTipsType extends com.aspose.email.system.Enum {
    private MailTipsType() {
    }

    /**
     * Requests that all supported information be returned in the {@link MailTipsInfo} object.
     */
    public final static int All = 0x1;

    /**
     * Requests that OutOfOfficeMessage property be returned in the {@link MailTipsInfo} object.
     */
    public final static int OutOfOfficeMessage = 0x2;

    /**
     * Requests that MailboxFull property be returned in the {@link MailTipsInfo} object.
     */
    public final static int MailboxFullStatus = 0x4;

    /**
     * Requests that CustomMailTip property be returned in the {@link MailTipsInfo} object.
     */
    public final static int CustomMailTip = 0x8;

    /**
     * Requests that ExternalMemberCount property be returned in the {@link MailTipsInfo} object.
     */
    public final static int ExternalMemberCount = 0x10;

    /**
     * Requests that TotalMemberCount property be returned in the {@link MailTipsInfo} object.
     */
    public final static int TotalMemberCount = 0x20;

    /**
     * Requests that MaxMessageSize property be returned in the {@link MailTipsInfo} object.
     */
    public final static int MaxMessageSize = 0x40;

    /**
     * Requests that DeliveryRestriction property be returned in the {@link MailTipsInfo} object.
     */
    public final static int DeliveryRestriction = 0x80;

    /**
     * Requests that Moderation Status property be returned in the {@link MailTipsInfo} object.
     */
    public final static int ModerationStatus = 0x100;

    /**
     * Requests that InvalidRecipient property be returned in the {@link MailTipsInfo} object.
     */
    public final static int InvalidRecipient = 0x200;

    /**
     * Requests that Scope property be returned in the {@link MailTipsInfo} object.
     */
    public final static int Scope = 0x400;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MailTipsType.class, Integer.class) {
            {
                addConstant(zbny.a(new byte[]{}), 0x1L);
                addConstant(zbny.a(new byte[]{}), 0x2L);
                addConstant(zbny.a(new byte[]{}), 0x4L);
                addConstant(zbny.a(new byte[]{}), 0x8L);
                addConstant(zbny.a(new byte[]{}), 0x10L);
                addConstant(zbny.a(new byte[]{}), 0x20L);
                addConstant(zbny.a(new byte[]{}), 0x40L);
                addConstant(zbny.a(new byte[]{}), 0x80L);
                addConstant(zbny.a(new byte[]{}), 0x100L);
                addConstant(zbny.a(new byte[]{}), 0x200L);
                addConstant(zbny.a(new byte[]{}), 0x400L);
            }
        });
    }
}
