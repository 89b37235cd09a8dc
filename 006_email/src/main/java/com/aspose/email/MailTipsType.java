package com.aspose.email;

/**
 * Specifies a value that indicates the type of MailTips to be returned by a MailTips request.
 *
*/
public final class MailTipsType extends com.aspose.email.system.Enum
{
	private MailTipsType()
	{
	}

	
	/**
	* Return all MailTips types.
	*/
	public static final int All = 0x1;
	
	/**
	* Return an out of office (OOF) MailTip.
	*/
	public static final int OutOfOfficeMessage = 0x2;

	/**
	* Return the mailbox full MailTip.
	*/
	public static final int MailboxFullStatus = 0x4;

	/**
	* Return a custom MailTip.
	*/
	public static final int CustomMailTip = 0x8;

	/**
	* Return the external member count MailTip.
	*/
	public static final int ExternalMemberCount = 0x10;

	/**
	* Return the total member count MailTip.
	*/
	public static final int TotalMemberCount = 0x20;

	/**
	* Return the maximum message size MailTip.
	*/
	public static final int MaxMessageSize = 0x40;

	/**
	* Return the delivery restriction MailTip.
	*/
	public static final int DeliveryRestriction = 0x80;

	/**
	* Return the moderated recipient MailTip.
	*/
	public static final int ModerationStatus = 0x100;

	/**
	* Return the invalid recipient MailTip.
	*/
	public static final int InvalidRecipient = 0x200;

	/**
	* Return the scoping MailTip.
	*/
	public static final int Scope = 0x400;


	static
	{
		com.aspose.email.system.Enum.register(new MailTipsTypeValues(MailTipsType.class, Integer.class));
	}	
}
