package com.aspose.email;

/**
 Types of mail tips.
*/
public final class MailTipsType extends com.aspose.email.system.Enum 
{
	public final static int All = 1;

	/**
	 Include an out-of-office (OOF) message.
	*/
	public final static int OutOfOfficeMessage = 2;

	/**
	 Indicates whether a user's mailbox is nearly full or is full.
	*/
	public final static int MailboxFullStatus = 4;

	/**
	 Include a custom mail tip configured by the organization for the target mailbox.
	*/
	public final static int CustomMailTip = 8;

	/**
	 Include the number of external members.
	*/
	public final static int ExternalMemberCount = 16;

	/**
	 Include total number of members.
	*/
	public final static int TotalMemberCount = 32;

	/**
	 Size of the largest message that the target recipient can receive.
	*/
	public final static int MaxMessageSize = 64;

	/**
	 Include any delivery restrictions imposed on messages sent to the recipient.
	*/
	public final static int DeliveryRestriction = 128;

	/**
	 Include whether messages to a group must be approved by a moderator.
	*/
	public final static int ModerationStatus = 256;

	/**
	 Include whether recipient is valid.
	*/
	public final static int InvalidRecipient = 512;

	public final static int Scope = 1024;

	static 
	{
		 com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MailTipsType.class, Integer.class) {{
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
	}});}

	/**
	 Type cannot be created, used for static methods.
	*/
	private MailTipsType()
	{
	}
}
