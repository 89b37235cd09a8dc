package com.aspose.email;

final public class RulePredicateFlags extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(RulePredicateFlags.class, Integer.class) {
		{
			addConstant(ResourceStringReader.decodeString(new byte[]{}),0);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),1);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),2);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),4);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),8);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),16);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),32);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),64);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),128);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),256);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),512);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),1024);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),2048);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),4096);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),8192);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),16384);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),32768);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),65536);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),131072);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),262144);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),524288);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),1048576);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),2097152);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),4194304);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),8388608);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),16777216);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),33554432);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),67108864);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),134217728);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),268435456);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),536870912);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),1073741824);
		}});
	}
	
	private RulePredicateFlags()
	{
	}
	
	/**
	*
	 Specifies no condition is set.
	*

	*/
	final public static int None = 0x00000000;

	/**
	*
	 Predicate flag to filter messages that are machine-generated eMail messages of type: Delivery Status Notification.
	*

	*/
	final public static int Ndr = 0x00001000;

	/**
	*
	 Predicate flag filter messages that do not contain a Delivery Status Notification.
	*

	*/
	final public static int NotNdr = 0x00002000;

	/**
	*
	 Filter messages that are flagged for automatic forwarding, generally by the server.
	*

	*/
	final public static int AutomaticForward = 0x00000004;

	/**
	*
	 Filter messages that are not flagged for automatic forwarding, generally by the server.
	*

	*/
	final public static int NotAutomaticForward = 0x00000008;

	/**
	*
	 Filter messages that are flagged for automatic response. Usually used in conjunction with the MSGFLAG_AUTO_REPLY message flag.
	*

	*/
	final public static int AutomaticReply = 0x00000010;

	/**
	*
	 Filter messages that are not flagged for automatic response. Usually used in conjunction with the MSGFLAG_AUTO_REPLY message flag.
	*

	*/
	final public static int NotAutomaticReply = 0x00000020;

	/**
	*
	 Filter messages requiring approval before submission. Usually used in conjunction with the MSGFLAG_SUBMIT message flag.
	*

	*/
	final public static int ApprovalRequest = 0x00000001;

	/**
	*
	 Filter messages that do not require approval before submission. Usually used in conjunction with the MSGFLAG_SUBMIT message flag.
	*

	*/
	final public static int NotApprovalRequest = 0x00000002;

	/**
	*
	 Predicate flag to filter messages that are encrypted. 
	*

	*/
	final public static int Encrypted = 0x00000040;

	/**
	*
	 Predicate flag to filter messages that are not encrypted.
	*

	*/
	final public static int NotEncrypted = 0x00000080;

	/**
	*
	 Predicate flag to filter meeting requests or cancellations.
	*

	*/
	final public static int MeetingRequest = 0x00000100;

	/**
	*
	 Predicate flag to filter messages which are not meeting requests or cancellations.
	*

	*/
	final public static int NotMeetingRequest = 0x00000200;

	/**
	*
	 Predicate flag to filter response messages to a meeting request.
	*

	*/
	final public static int MeetingResponse = 0x00000400;

	/**
	*
	 Predicate flag to filter messages that are not response messages to a meeting request.
	*

	*/
	final public static int NotMeetingResponse = 0x00000800;

	/**
	*
	 Predicate flag to filter messages that are signed.
	*

	*/
	final public static int Signed = 0x00100000;

	/**
	*
	 Predicate flag to filter messages that are not signed.
	*

	*/
	final public static int NotSigned = 0x00200000;

	/**
	*
	 Predicate flag to filter messages for which permissions have been set via information rights management.
	*

	*/
	final public static int PermissionControlled = 0x00004000;

	/**
	*
	 Predicate flag to filter messages for which permissions have not been set via information rights management.
	*

	*/
	final public static int NotPermissionControlled = 0x00008000;

	/**
	*
	 Predicate flag to filter messages with attachments.
	*

	*/
	final public static int HasAttachment = 0x00010000;

	/**
	*
	 Predicate flag to filter messages without attachments.
	*

	*/
	final public static int HasNotAttachment = 0x00020000;

	/**
	*
	 Predicate flag to filter messages that contain a read receipt.
	*

	*/
	final public static int ReadReceipt = 0x00040000;

	/**
	*
	 Predicate flag to filter messages that do not contain a read receipt.
	*

	*/
	final public static int NotReadReceipt = 0x00080000;

	/**
	*
	 Predicate flag to filter voice mail messages.
	*

	*/
	final public static int Voicemail = 0x00400000;

	/**
	*
	 Predicate flag to filter messages that are not voice mail messages.
	*

	*/
	final public static int NotVoicemail = 0x00800000;

	/**
	*
	 Predicate flag to filter messages sent to the user. Applies only to server-side rules, and only works if the Rule Organizer can determine the correct recipient to use the message.
	*

	*/
	final public static int SentToMe = 0x01000000;

	/**
	*
	 Predicate flag to filter messages not sent to the user. Applies only to server-side rules, and only works if the Rule Organizer can determine the correct recipient to use the message.
	*

	*/
	final public static int NotSentToMe = 0x02000000;

	/**
	*
	 Predicate flag to filter messages copied to the user. Applies only to server-side rules, and only works if the Rule Organizer can determine the correct recipient to use the message.
	*

	*/
	final public static int SentCcMe = 0x04000000;

	/**
	*
	 Predicate flag to filter messages not copied to the user. Applies only to server-side rules, and only works if the Rule Organizer can determine the correct recipient to use the message.
	*

	*/
	final public static int NotSentCcMe = 0x08000000;

	/**
	*
	 Predicate flag to filter messages that are sent only to the user. Applies only to server-side rules, and only works if the Rule Organizer can determine the correct recipient to use the message.
	*

	*/
	final public static int SentOnlyToMe = 0x10000000;

	/**
	*
	 Predicate flag to filter messages that are not sent only to the user. Applies only to server-side rules, and only works if the Rule Organizer can determine the correct recipient to use the message.
	*

	*/
	final public static int NotSentOnlyToMe = 0x20000000;

	/**
	*
	 Predicate flag to filter the messages to which the user is a primary or secondary recipient. Applies only to server-side rules, and only works if the Rule Organizer can determine the correct recipient to use the message.
	*

	*/
	final public static int SentToOrCcMe = 0x40000000;


}
