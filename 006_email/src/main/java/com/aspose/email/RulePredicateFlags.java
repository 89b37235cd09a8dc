/*
 * Defines rule predicate bit flags as int constants, with None as 0 and 31 distinct powers of two
 * from 0x1 to 0x40000000. Every flag except SentToOrCcMe is paired with a negated flag on the next
 * bit. The static block registers the class and its Integer value type with the shared Enum
 * registry through FlaggedPowerOfTwoEnum.
 */
package com.aspose.email;

public final class RulePredicateFlags extends com.aspose.email.system.Enum
{
	/**
	 * The private constructor prevents instances, so the class only holds constants.
	 */
	private RulePredicateFlags()
	{
	}

	public static final int None = 0;
	public static final int ApprovalRequest = 0x1;
	public static final int NotApprovalRequest = 0x2;
	public static final int AutomaticForward = 0x4;
	public static final int NotAutomaticForward = 0x8;
	public static final int AutomaticReply = 0x10;
	public static final int NotAutomaticReply = 0x20;
	public static final int Encrypted = 0x40;
	public static final int NotEncrypted = 0x80;
	public static final int MeetingRequest = 0x100;
	public static final int NotMeetingRequest = 0x200;
	public static final int MeetingResponse = 0x400;
	public static final int NotMeetingResponse = 0x800;
	public static final int Ndr = 0x1000;
	public static final int NotNdr = 0x2000;
	public static final int PermissionControlled = 0x4000;
	public static final int NotPermissionControlled = 0x8000;
	public static final int HasAttachment = 0x10000;
	public static final int HasNotAttachment = 0x20000;
	public static final int ReadReceipt = 0x40000;
	public static final int NotReadReceipt = 0x80000;
	public static final int Signed = 0x100000;
	public static final int NotSigned = 0x200000;
	public static final int Voicemail = 0x400000;
	public static final int NotVoicemail = 0x800000;
	public static final int SentToMe = 0x1000000;
	public static final int NotSentToMe = 0x2000000;
	public static final int SentCcMe = 0x4000000;
	public static final int NotSentCcMe = 0x8000000;
	public static final int SentOnlyToMe = 0x10000000;
	public static final int NotSentOnlyToMe = 0x20000000;
	/**
	 * This is bit 30 and has no negated partner, so bit 31 stays unused and every value is
	 * positive as an int.
	 */
	public static final int SentToOrCcMe = 0x40000000;

	static
	{
		// Registration runs when the class is first initialized.
		com.aspose.email.system.Enum.register(new FlaggedPowerOfTwoEnum(RulePredicateFlags.class, Integer.class));
	}
}
