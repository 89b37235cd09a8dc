package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Defines property restriction flags for a rule predicate
 */
public final class RulePredicateFlags extends Enum {
    /**
     * No flag.
     */
    public static final int None = 0;

    /**
     * Work only with messages with attached approval request.
     */
    public static final int ApprovalRequest = 1;

    /**
     * Work only with messages without attached approval request.
     */
    public static final int NotApprovalRequest = 2;

    /**
     * Work only with messages with forwarded to another email address.
     */
    public static final int AutomaticForward = 4;

    /**
     * Work only with messages without forwarded to another email address.
     */
    public static final int NotAutomaticForward = 8;

    /**
     * Work only with messages with automatic reply.
     */
    public static final int AutomaticReply = 16;

    /**
     * Work only with messages without automatic reply.
     */
    public static final int NotAutomaticReply = 32;

    /**
     * Work only with messages encrypted.
     */
    public static final int Encrypted = 64;

    /**
     * Work only with messages not encrypted.
     */
    public static final int NotEncrypted = 128;

    /**
     * Work only with messages with attached meeting request.
     */
    public static final int MeetingRequest = 256;

    /**
     * Work only with messages without attached meeting request.
     */
    public static final int NotMeetingRequest = 512;

    /**
     * Work only with messages with attached meeting response.
     */
    public static final int MeetingResponse = 1024;

    /**
     * Work only with messages without attached meeting response.
     */
    public static final int NotMeetingResponse = 2048;

    /**
     * Work only with Non-delivery report
     */
    public static final int Ndr = 4096;

    /**
     * Work only with messages that isn't Non-delivery report
     */
    public static final int NotNdr = 8192;

    /**
     * Work only with messages with RMS (Rights Management Services) protection.
     */
    public static final int PermissionControlled = 16384;

    /**
     * Work only with messages without RMS (Rights Management Services) protection.
     */
    public static final int NotPermissionControlled = 32768;

    /**
     * Work only with messages with attachments.
     */
    public static final int HasAttachment = 65536;

    /**
     * Work only with messages without attachments.
     */
    public static final int HasNotAttachment = 131072;

    /**
     * Work with messages only with reading receipt.
     */
    public static final int ReadReceipt = 262144;

    /**
     * Work with messages only without reading receipt.
     */
    public static final int NotReadReceipt = 524288;

    /**
     * Work only with messages with digitally signature.
     */
    public static final int Signed = 1048576;

    /**
     * Work only with messages without digitally signature.
     */
    public static final int NotSigned = 2097152;

    /**
     * Work only with messages that contain voice mail attachments.
     */
    public static final int Voicemail = 4194304;

    /**
     * Work only with messages without voicemail attachments.
     */
    public static final int NotVoicemail = 8388608;

    /**
     * Work only with messages mailed to sender address only.
     */
    public static final int SentToMe = 16777216;

    /**
     * Work only with messages not mailed to sender address only.
     */
    public static final int NotSentToMe = 33554432;

    /**
     * Work only with messages with sender address in CC list.
     */
    public static final int SentCcMe = 67108864;

    /**
     * Work only with messages without sender address in CC list.
     */
    public static final int NotSentCcMe = 134217728;

    /**
     * Work only with messages mailed only to sender address.
     */
    public static final int SentOnlyToMe = 268435456;

    /**
     * Work only with messages not mailed only to sender address.
     */
    public static final int NotSentOnlyToMe = 536870912;

    /**
     * Work only with messages received with sender address in To or CC list.
     */
    public static final int SentToOrCcMe = 1073741824;

    private RulePredicateFlags() {
    }

    static {
        Enum.register(new FlaggedEnum(RulePredicateFlags.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), ApprovalRequest);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotApprovalRequest);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), AutomaticForward);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotAutomaticForward);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), AutomaticReply);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotAutomaticReply);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Encrypted);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotEncrypted);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), MeetingRequest);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotMeetingRequest);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), MeetingResponse);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotMeetingResponse);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Ndr);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotNdr);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), PermissionControlled);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotPermissionControlled);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), HasAttachment);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), HasNotAttachment);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), ReadReceipt);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotReadReceipt);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Signed);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotSigned);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Voicemail);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotVoicemail);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SentToMe);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotSentToMe);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SentCcMe);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotSentCcMe);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SentOnlyToMe);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), NotSentOnlyToMe);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SentToOrCcMe);
            }
        });
    }
}
