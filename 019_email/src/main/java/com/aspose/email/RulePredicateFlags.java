package com.aspose.email;

/**
 * Specifies the flags that indicate which predicate (search condition) is selected.
 * 
 */
public final class RulePredicateFlags extends com.aspose.email.system.Enum
{
	/**
	 * Predicate is not used.
	 * 
	 */
	public static final int None = 0x00000000;
	/**
	 * Indicates that an approval request is received.
	 * 
	 */
	public static final int ApprovalRequest = 0x00000001;
	/**
	 * Indicates that an approval request is not received.
	 * 
	 */
	public static final int NotApprovalRequest = 0x00000002;
	/**
	 * Indicates that a automatic forward message is received.
	 * 
	 */
	public static final int AutomaticForward = 0x00000004;
	/**
	 * Indicates that a automatic forward message is not received.
	 * 
	 */
	public static final int NotAutomaticForward = 0x00000008;
	/**
	 * Indicates if a message is an automated reply.
	 * 
	 */
	public static final int AutomaticReply = 0x00000010;
	/**
	 * Indicates if a message is not an automated reply.
	 * 
	 */
	public static final int NotAutomaticReply = 0x00000020;
	/**
	 * Indicates that the message is encrypted.
	 * 
	 */
	public static final int Encrypted = 0x00000040;
	/**
	 * Indicates that the message is not encrypted.
	 * 
	 */
	public static final int NotEncrypted = 0x00000080;
	/**
	 * Indicates that the message is a meeting request.
	 * 
	 */
	public static final int MeetingRequest = 0x00000100;
	/**
	 * Indicates that the message is not a meeting request.
	 * 
	 */
	public static final int NotMeetingRequest = 0x00000200;
	/**
	 * Indicates that the message is a meeting response message class.
	 * 
	 */
	public static final int MeetingResponse = 0x00000400;
	/**
	 * Indicates that the message is not a meeting response message class.
	 * 
	 */
	public static final int NotMeetingResponse = 0x00000800;
	/**
	 * Indicates if a message is a non-delivery report.
	 * 
	 */
	public static final int Ndr = 0x00001000;
	/**
	 * Indicates if a message is not a non-delivery report.
	 * 
	 */
	public static final int NotNdr = 0x00002000;
	/**
	 * Indicates that a message is permission-controlled.
	 * 
	 */
	public static final int PermissionControlled = 0x00004000;
	/**
	 * Indicates that a message is not permission-controlled.
	 * 
	 */
	public static final int NotPermissionControlled = 0x00008000;
	/**
	 * Indicates that a message has a file attachment.
	 * 
	 */
	public static final int HasAttachment = 0x00010000;
	/**
	 * Indicates that a message does not have a file attachment.
	 * 
	 */
	public static final int HasNotAttachment = 0x00020000;
	/**
	 * Indicates that a message is a read receipt.
	 * 
	 */
	public static final int ReadReceipt = 0x00040000;
	/**
	 * Indicates that a message is not a read receipt.
	 * 
	 */
	public static final int NotReadReceipt = 0x00080000;
	/**
	 * Indicates that the message is signed.
	 * 
	 */
	public static final int Signed = 0x00100000;
	/**
	 * Indicates that the message is not signed.
	 * 
	 */
	public static final int NotSigned = 0x00200000;
	/**
	 * Indicates that the message contains a voice message.
	 * 
	 */
	public static final int Voicemail = 0x00400000;
	/**
	 * Indicates that the message does not contain a voice message.
	 * 
	 */
	public static final int NotVoicemail = 0x00800000;
	/**
	 * Indicates that the message is sent to the mailbox owner in the To line.
	 * 
	 */
	public static final int SentToMe = 0x01000000;
	/**
	 * Indicates that the message is not sent to the mailbox owner in the To line.
	 * 
	 */
	public static final int NotSentToMe = 0x02000000;
	/**
	 * Indicates that the message is sent to the mailbox owner in the Cc line.
	 * 
	 */
	public static final int SentCcMe = 0x04000000;
	/**
	 * Indicates that the message is not sent to the mailbox owner in the Cc line.
	 * 
	 */
	public static final int NotSentCcMe = 0x08000000;
	/**
	 * Indicates that the message is sent only to the mailbox owner.
	 * 
	 */
	public static final int SentOnlyToMe = 0x10000000;
	/**
	 * Indicates that the message is not sent only to the mailbox owner.
	 * 
	 */
	public static final int NotSentOnlyToMe = 0x20000000;
	/**
	 * Indicates that the message is sent to or Cc'd to the mailbox owner.
	 * 
	 */
	public static final int SentToOrCcMe = 0x40000000;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(RulePredicateFlags.class, Integer.class)
		{
			{
				addConstant(zblm.a(new byte[]{}), None);
				addConstant(zblm.a(new byte[]{}), ApprovalRequest);
				addConstant(zblm.a(new byte[]{}), NotApprovalRequest);
				addConstant(zblm.a(new byte[]{}), AutomaticForward);
				addConstant(zblm.a(new byte[]{}), NotAutomaticForward);
				addConstant(zblm.a(new byte[]{}), AutomaticReply);
				addConstant(zblm.a(new byte[]{}), NotAutomaticReply);
				addConstant(zblm.a(new byte[]{}), Encrypted);
				addConstant(zblm.a(new byte[]{}), NotEncrypted);
				addConstant(zblm.a(new byte[]{}), MeetingRequest);
				addConstant(zblm.a(new byte[]{}), NotMeetingRequest);
				addConstant(zblm.a(new byte[]{}), MeetingResponse);
				addConstant(zblm.a(new byte[]{}), NotMeetingResponse);
				addConstant(zblm.a(new byte[]{}), Ndr);
				addConstant(zblm.a(new byte[]{}), NotNdr);
				addConstant(zblm.a(new byte[]{}), PermissionControlled);
				addConstant(zblm.a(new byte[]{}), NotPermissionControlled);
				addConstant(zblm.a(new byte[]{}), HasAttachment);
				addConstant(zblm.a(new byte[]{}), HasNotAttachment);
				addConstant(zblm.a(new byte[]{}), ReadReceipt);
				addConstant(zblm.a(new byte[]{}), NotReadReceipt);
				addConstant(zblm.a(new byte[]{}), Signed);
				addConstant(zblm.a(new byte[]{}), NotSigned);
				addConstant(zblm.a(new byte[]{}), Voicemail);
				addConstant(zblm.a(new byte[]{}), NotVoicemail);
				addConstant(zblm.a(new byte[]{}), SentToMe);
				addConstant(zblm.a(new byte[]{}), NotSentToMe);
				addConstant(zblm.a(new byte[]{}), SentCcMe);
				addConstant(zblm.a(new byte[]{}), NotSentCcMe);
				addConstant(zblm.a(new byte[]{}), SentOnlyToMe);
				addConstant(zblm.a(new byte[]{}), NotSentOnlyToMe);
				addConstant(zblm.a(new byte[]{}), SentToOrCcMe);
			}
		});
	}

	private RulePredicateFlags()
	{

	}
}
