package com.aspose.email;

/**
	Represents addressee type of the entry

*/
public final class ItemChoice  extends com.aspose.email.system.Enum
{
	/**
		SMTP address

	*/
	public static final int PrimarySmtpAddress = 0;
	/**
		Principal name

	*/
	public static final int PrincipalName = 1;
	/**
		Security identifier

	*/
	public static final int SID = 2;
	/**
		SMTP address without display name

	*/
	public static final int SmtpAddress = 3;

	static { com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum (ItemChoice .class, Integer .class) {{ addConstant(zbny.a(new byte[]{}), 0L);addConstant(zbny.a(new byte[]{}), 1L);addConstant(zbny.a(new byte[]{}), 2L);addConstant(zbny.a(new byte[]{}), 3L);  }}); }

	private ItemChoice ()
	{}
}
