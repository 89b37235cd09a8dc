package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * 
 * Predicates flags for the rule.
 * 
 */
public final class RulePredicateFlags extends Enum {
    /**
     * No predicate flags are set.
     */
    public static final int None = 0;

    /**
     * The rule will be processed only for messages that request for confirmation.
     */
    public static final int ApprovalRequest = 1;

    /**
     * The rule will be processed only for messages that does not request for confirmation.
     */
    public static final int NotApprovalRequest = 2;

    /**
     * The rule will be processed only for messages that were automatically forwarded.
     */
    public static final int AutomaticForward = 4;

    /**
     * The rule will be processed only for messages that were not automatically forwarded.
     */
    public static final int NotAutomaticForward = 8;

    /**
     * The rule will be processed only for messages that were automatically replied.
     */
    public static final int AutomaticReply = 16;

    /**
     * The rule will be processed only for messages that were not automatically replied.
     */
    public static final int NotAutomaticReply = 32;

    /**
     * The rule will be processed only for encrypted messages.
     */
    public static final int Encrypted = 64;

    /**
     * The rule will be processed only for unencrypted messages.
     */
    public static final int NotEncrypted = 128;

    /**
     * The rule will be processed only for messages that were send as MeetingRequest.
     */
    public static final int MeetingRequest = 256;

    /**
     * The rule will be processed only for messages that were not send as MeetingRequest.
     */
    public static final int NotMeetingRequest = 512;

    /**
     * The rule will be processed only for meeting responses.
     */
    public static final int MeetingResponse = 1024;

    /**
     * The rule will be processed only for messages that are not meeting responses.
     */
    public static final int NotMeetingResponse = 2048;

    /**
     * The rule will be processed only for non delivery report messages.
     */
    public static final int Ndr = 4096;

    /**
     * The rule will be processed only for messages that are not non delivery report messages.
     */
    public static final int NotNdr = 8192;

    /**
     * The rule will be processed only for permission control messages.
     */
    public static final int PermissionControlled = 16384;

    /**
     * The rule will be processed only for messages that do not contain permission control.
     */
    public static final int NotPermissionControlled = 32768;

    /**
     * The rule will be processed only for messages that have attachments.
     */
    public static final int HasAttachment = 65536;

    /**
     * The rule will be processed only for messages that do not have attachments.
     */
    public static final int HasNotAttachment = 131072;

    /**
     * The rule will be processed only for messages that request read receipts.
     */
    public static final int ReadReceipt = 262144;

    /**
     * The rule will be processed only for messages that do not request read receipts.
     */
    public static final int NotReadReceipt = 524288;

    /**
     * The rule will be processed only for all digitally signed messages.
     */
    public static final int Signed = 1048576;

    /**
     * The rule will be processed only for not digitally signed messages.
     */
    public static final int NotSigned = 2097152;

    /**
     * The rule will be processed only for voice mail messages.
     */
    public static final int Voicemail = 4194304;

    /**
     * The rule will be processed only for non voice mail messages.
     */
    public static final int NotVoicemail = 8388608;

    /**
     * The rule will be processed only for messages which are addressed to you.
     */
    public static final int SentToMe = 16777216;

    /**
     * The rule will be processed only for messages which are not addressed to you.
     */
    public static final int NotSentToMe = 33554432;

    /**
     * The rule will be processed only for messages which are in Cc field addressed to you.
     */
    public static final int SentCcMe = 67108864;

    /**
     * The rule will be processed only for messages which are in Cc field not addressed to you.
     */
    public static final int NotSentCcMe = 134217728;

    /**
     * The rule will be processed only for messages which are addressed only to you.
     */
    public static final int SentOnlyToMe = 268435456;

    /**
     * The rule will be processed only for messages which are not addressed only to you.
     */
    public static final int NotSentOnlyToMe = 536870912;

    /**
     * The rule will be processed only for messages which are in To or Cc field and addressed to you.
     */
    public static final int SentToOrCcMe = 1073741824;

    static {
        register(new Enum.FlaggedEnum(RulePredicateFlags.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), None);
                addConstant(zbfb.a(new byte[]{}), ApprovalRequest);
                addConstant(zbfb.a(new byte[]{}), NotApprovalRequest);
                addConstant(zbfb.a(new byte[]{}), AutomaticForward);
                addConstant(zbfb.a(new byte[]{}), NotAutomaticForward);
                addConstant(zbfb.a(new byte[]{}), AutomaticReply);
                addConstant(zbfb.a(new byte[]{}), NotAutomaticReply);
                addConstant(zbfb.a(new byte[]{}), Encrypted);
                addConstant(zbfb.a(new byte[]{}), NotEncrypted);
                addConstant(zbfb.a(new byte[]{}), MeetingRequest);
                addConstant(zbfb.a(new byte[]{}), NotMeetingRequest);
                addConstant(zbfb.a(new byte[]{}), MeetingResponse);
                addConstant(zbfb.a(new byte[]{}), NotMeetingResponse);
                addConstant(zbfb.a(new byte[]{}), Ndr);
                addConstant(zbfb.a(new byte[]{}), NotNdr);
                addConstant(zbfb.a(new byte[]{}), PermissionControlled);
                addConstant(zbfb.a(new byte[]{}), NotPermissionControlled);
                addConstant(zbfb.a(new byte[]{}), HasAttachment);
                addConstant(zbfb.a(new byte[]{}), HasNotAttachment);
                addConstant(zbfb.a(new byte[]{}), ReadReceipt);
                addConstant(zbfb.a(new byte[]{}), NotReadReceipt);
                addConstant(zbfb.a(new byte[]{}), Signed);
                addConstant(zbfb.a(new byte[]{}), NotSigned);
                addConstant(zbfb.a(new byte[]{}), Voicemail);
                addConstant(zbfb.a(new byte[]{}), NotVoicemail);
                addConstant(zbfb.a(new byte[]{}), SentToMe);
                addConstant(zbfb.a(new byte[]{}), NotSentToMe);
                addConstant(zbfb.a(new byte[]{}), SentCcMe);
                addConstant(zbfb.a(new byte[]{}), NotSentCcMe);
                addConstant(zbfb.a(new byte[]{}), SentOnlyToMe);
                addConstant(zbfb.a(new byte[]{}), NotSentOnlyToMe);
                addConstant(zbfb.a(new byte[]{}), SentToOrCcMe);
            }
        });
    }

    /**
     * Initializes a new instance of the {@link RulePredicateFlags} class.
     */
    private RulePredicateFlags() {
    }
}
