package com.aspose.email;

import com.aspose.email.system.Enum;

/**
Specifies the external identifier to use when specifying a delegate in a delegate-related operation.
 */
public final class ItemChoice extends Enum
{
	/**
	The value of DelegateUser is the primary SMTP address of the delegate user.
	*/
	public static final int PrimarySmtpAddress = 0;

	/**
	The value of DelegateUser is the principal name of the delegate user.
	*/
	public static final int PrincipalName = 1;

	/**
	The value of DelegateUser is the security identifier (SID) of the delegate user.
	*/
	public static final int SID = 2;

	/**
	The value of DelegateUser is the SMTP address of the delegate user.
	*/
	public static final int SmtpAddress = 3;

	static
	{
		Enum.register(new ItemChoiceEnumInfo(ItemChoice.class, Integer.class));
	}

	private ItemChoice()
	{
	}
}
