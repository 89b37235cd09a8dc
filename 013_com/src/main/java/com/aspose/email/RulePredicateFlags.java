package com.aspose.email;

public final class RulePredicateFlags extends com.aspose.email.system.Enum
{
    /// <summary>
    /// No predicates flags.
    /// </summary>
    public static final int None = 0x00;

    /// <summary>
    /// Rule applies to messages that are approval requests.
    /// </summary>
    public static final int ApprovalRequest = 0x00000001;

    /// <summary>
    /// Rule applies only to non-approval request messages.
    /// </summary>
    public static final int NotApprovalRequest = 0x00000002;

    /// <summary>
    /// Rule applies to messages that are automatically forwarded.
    /// </summary>
    public static final int AutomaticForward = 0x00000004;

    /// <summary>
    /// Rule applies only to non-automatically forwarded messages.
    /// </summary>
    public static final int NotAutomaticForward = 0x00000008;

    /// <summary>
    /// Rule applies to other automatically generated messages.
    /// </summary>
    public static final int AutomaticReply = 0x00000010;

    /// <summary>
    /// Rule applies only to non-other automatically generated messages
    /// (including normal messages).
    /// </summary>
    public static final int NotAutomaticReply = 0x00000020;

    /// <summary>
    /// Rule applies to encrypted messages.
    /// </summary>
    public static final int Encrypted = 0x00000040;

    /// <summary>
    /// Rule applies to only to non-encrypted messages.
    /// </summary>
    public static final int NotEncrypted = 0x00000080;

    /// <summary>
    /// Rule applies to meeting requests.
    /// </summary>
    public static final int MeetingRequest = 0x00000100;

    /// <summary>
    /// Rule applies to only to non-meeting requests.
    /// </summary>
    public static final int NotMeetingRequest = 0x00000200;

    /// <summary>
    /// Rule applies to meeting responses.
    /// </summary>
    public static final int MeetingResponse = 0x00000400;

    /// <summary>
    /// Rule applies to only to non-meeting responses.
    /// </summary>
    public static final int NotMeetingResponse = 0x00000800;

    /// <summary>
    /// Rule applies to delivery reports of nondelivery. 
    /// </summary>
    public static final int Ndr = 0x00001000;

    /// <summary>
    /// Rule applies to only to non-delivery reports or non-delivery.
    /// </summary>
    public static final int NotNdr = 0x00002000;

    /// <summary>
    /// Rule applies to permission controlled messages. 
    /// </summary>
    public static final int PermissionControlled = 0x00004000;

    /// <summary>
    /// Rule applies only to non-permission controlled messages.
    /// </summary>
    public static final int NotPermissionControlled = 0x00008000;

    /// <summary>
    /// Rule applies to messages with attachments.
    /// </summary>
    public static final int HasAttachment = 0x00010000;

    /// <summary>
    /// Rule applies to messages with no attachments.
    /// </summary>
    public static final int HasNotAttachment = 0x00020000;

    /// <summary>
    /// Rule applies to read receipts.
    /// </summary>
    public static final int ReadReceipt = 0x00040000;

    /// <summary>
    /// Rule applies only to non-read receipts.
    /// </summary>
    public static final int NotReadReceipt = 0x00080000;

    /// <summary>
    /// Rule applies to digitally signed messages.
    /// </summary>
    public static final int Signed = 0x00100000;

    /// <summary>
    /// Rule applies only to non-digitally signed messages.
    /// </summary>
    public static final int NotSigned = 0x00200000;

    /// <summary>
    /// Rule applies only to voicemail messages.
    /// </summary>
    public static final int Voicemail = 0x00400000;

    /// <summary>
    /// Rule applies only to non-voicemail messages.
    /// </summary>
    public static final int NotVoicemail = 0x00800000;

    /// <summary>
    /// Rule applies only if the current user is 
    /// a recipient in the To field of the message.
    /// </summary>
    public static final int SentToMe = 0x01000000;

    /// <summary>
    /// Rule applies only if the current user is not a 
    /// recipient in the To field of the message.
    /// </summary>
    public static final int NotSentToMe = 0x02000000;

    /// <summary>
    /// Rule applies only if the current user is
    /// a recipient in the CC field of the message.
    /// </summary>
    public static final int SentCcMe = 0x04000000;

    /// <summary>
    /// Rule applies only if the current user is not a
    /// recipient in the CC field of the message.
    /// </summary>
    public static final int NotSentCcMe = 0x08000000;

    /// <summary>
    /// Rule applies only if the current user is 
    /// the exclusive recipient in the To field of the message.
    /// </summary>
    public static final int SentOnlyToMe = 0x10000000;

    /// <summary>
    /// Rule applies only if the current user is not 
    /// the exclusive recipient in the To field of the message.
    /// </summary>
    public static final int NotSentOnlyToMe = 0x20000000;

    /// <summary>
    /// Rule applies only if the current user is a recipient in the
    /// To or CC field of the message.
    /// </summary>
    public static final int SentToOrCcMe = 0x40000000;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(RulePredicateFlags.class,
                Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 32L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 64L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 128L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 256L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 512L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1024L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2048L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4096L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 8192L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 16384L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 32768L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 65536L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 131072L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 262144L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 524288L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1048576L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2097152L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4194304L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 8388608L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 16777216L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 33554432L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 67108864L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 134217728L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 268435456L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 536870912L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1073741824L);
            }
        });
    }

    private RulePredicateFlags() {}
}
