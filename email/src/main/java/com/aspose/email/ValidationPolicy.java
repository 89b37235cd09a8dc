package com.aspose.email;

/**
 * Policy to be used for email address validation.
*/
public final class ValidationPolicy extends com.aspose.email.system.Enum
{
	/** 
	 Validate only the syntax of the email address.
	*/
	public static final int SyntaxOnly = 0;
	/** 
	 Validate syntax and check for domain existence.
	*/
	public static final int SyntaxAndDomain = 1;
	/**
	 Validate syntax, check for domain existence and check for mail server existence.
	 @deprecated This feature is deprecated.
	*/
	@Deprecated
	public static final int MailServer = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ValidationPolicy.class, Integer.class)
		{
			{
				addConstant(zbfb.a(new byte[]{}), ValidationPolicy.SyntaxOnly);
				addConstant(zbfb.a(new byte[]{}), ValidationPolicy.SyntaxAndDomain);
				addConstant(zbfb.a(new byte[]{}), ValidationPolicy.MailServer);
			}
		});
	}

	private ValidationPolicy()
	{
	}
}
