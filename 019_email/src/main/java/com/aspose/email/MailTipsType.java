/*
 * Defines MailTips flag values as int constants and registers each under a name with the enum
 * support, so callers can combine several flags with bitwise OR; for example OutOfOfficeMessage |
 * MaxMessageSize gives 2 + 64 = 66.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Represents possible MailTips flag values.
*/
public final class MailTipsType extends Enum
{
	/**
	 * Private so the class is used only through its static constants.
	 */
	private MailTipsType()
	{
	}
	static
	{
		// Registers the class as a flagged enum with Integer values; each addConstant call pairs a
		// name with one of the constants below.
		register(new Enum.FlaggedEnum(MailTipsType.class, Integer.class)
		{
			{
				addConstant(XorStringDecoder.decode(new byte[] {}), All);
				addConstant(XorStringDecoder.decode(new byte[] {}), OutOfOfficeMessage);
				addConstant(XorStringDecoder.decode(new byte[] {}), MailboxFullStatus);
				addConstant(XorStringDecoder.decode(new byte[] {}), CustomMailTip);
				addConstant(XorStringDecoder.decode(new byte[] {}), ExternalMemberCount);
				addConstant(XorStringDecoder.decode(new byte[] {}), TotalMemberCount);
				addConstant(XorStringDecoder.decode(new byte[] {}), MaxMessageSize);
				addConstant(XorStringDecoder.decode(new byte[] {}), DeliveryRestriction);
				addConstant(XorStringDecoder.decode(new byte[] {}), ModerationStatus);
				addConstant(XorStringDecoder.decode(new byte[] {}), InvalidRecipient);
				addConstant(XorStringDecoder.decode(new byte[] {}), Scope);
			}
		});
	}

	/**
	 * Each constant is a distinct power of two from 1 to 1024, so no two share a bit; All is its
	 * own bit 1, not the sum 2046 of the others.
	 */
	public static final int All = 1;

	public static final int OutOfOfficeMessage = 2;

	public static final int MailboxFullStatus = 4;

	public static final int CustomMailTip = 8;

	public static final int ExternalMemberCount = 16;

	public static final int TotalMemberCount = 32;

	public static final int MaxMessageSize = 64;

	public static final int DeliveryRestriction = 128;

	public static final int ModerationStatus = 256;

	public static final int InvalidRecipient = 512;

	public static final int Scope = 1024;
}
