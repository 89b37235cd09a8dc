package com.aspose.email;

/** 
 Specifies the used mail tip type.
*/
public final class MailTipsType extends com.aspose.email.system.Enum
{
	/** 
	 All available details
	*/
	public static final int All = 1;
	/** 
	 Out of office status and message
	*/
	public static final int OutOfOfficeMessage = 2;
	/** 
	 Mailbox full status
	*/
	public static final int MailboxFullStatus = 4;
	/** 
	 Custom mailbox tip
	*/
	public static final int CustomMailTip = 8;
	/** 
	 Number of external mail recipients in group mail alias
	*/
	public static final int ExternalMemberCount = 16;
	/** 
	 Number of mail recipients in group mail alias
	*/
	public static final int TotalMemberCount = 32;
	/** 
	 Maximum message size
	*/
	public static final int MaxMessageSize = 64;
	/** 
	 Delivery restriction
	*/
	public static final int DeliveryRestriction = 128;
	/** 
	 Status of message moderation
	*/
	public static final int ModerationStatus = 256;
	/** 
	 Indication of invalid recipient
	*/
	public static final int InvalidRecipient = 512;
	/** 
	 Scope
	*/
	public static final int Scope = 1024;

	static
	{
		{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MailTipsType.class, Integer.class) {
						{
							addConstant(StringDecoder.decodeString(new byte[] {}), Long.valueOf(1));
							addConstant(StringDecoder.decodeString(new byte[] {}), Long.valueOf(2));
							addConstant(StringDecoder.decodeString(new byte[] {}), Long.valueOf(4));
							addConstant(StringDecoder.decodeString(new byte[] {}), Long.valueOf(8));
							addConstant(StringDecoder.decodeString(new byte[] {}), Long.valueOf(16));
							addConstant(StringDecoder.decodeString(new byte[] {}), Long.valueOf(32));
							addConstant(StringDecoder.decodeString(new byte[] {}), Long.valueOf(64));
							addConstant(StringDecoder.decodeString(new byte[] {}), Long.valueOf(128));
							addConstant(StringDecoder.decodeString(new byte[] {}), Long.valueOf(256));
							addConstant(StringDecoder.decodeString(new byte[] {}), Long.valueOf(512));
							addConstant(StringDecoder.decodeString(new byte[] {}), Long.valueOf(1024));
						}
					});
		}
	}

	private MailTipsType()
	{
	}
}
