package com.aspose.email;

/**
 Returns the address validation response code.
*/
public final class ValidationResponseCode extends com.aspose.email.system.Enum
{
	private ValidationResponseCode()
	{
	};
	/**
	 Provides the response code for a successful validation.
	*/
	public static final int ValidationSuccess = 0;
	/**
	 The respective response code is provided if the syntax validation fails.
	*/
	public static final int SyntaxValidationFailed = -1;
	/**
	 The respective response code is provided if the domain validation fails.
	*/
	public static final int DomainValidationFailed = -2;
	/**
	 The respective response code is provided if the mail server validation fails or is unavailable.
	*/
	public static final int MailServerValidationError = -3;

	static
	{
		register(new SimpleEnum(ValidationResponseCode.class, Integer.class)
		{
			{
				addConstant(zbpi.a(new byte[]{}), (long) 0);
				addConstant(zbpi.a(new byte[]{}), (long) -1);
				addConstant(zbpi.a(new byte[]{}), (long) -2);
				addConstant(zbpi.a(new byte[]{}), (long) -3);
			}
		});
	}
}
