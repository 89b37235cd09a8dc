package com.aspose.email;

/**
 * Response code type for email address validation.
*/
public final class ValidationResponseCode extends com.aspose.email.system.Enum
{
	/** 
	 Validation was successful.
	*/
	public static final int ValidationSuccess = 0;
	/** 
	 Syntax validation failed.
	*/
	public static final int SyntaxValidationFailed = -1;
	/** 
	 Domain validation failed.
	*/
	public static final int DomainValidationFailed = -2;
	/** 
	 Mail server validation error.
	*/
	public static final int MailServerValidationError = -3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ValidationResponseCode.class, Integer.class)
		{
			{
				addConstant(zbfb.a(new byte[]{}), ValidationResponseCode.ValidationSuccess);
				addConstant(zbfb.a(new byte[]{}), ValidationResponseCode.SyntaxValidationFailed);
				addConstant(zbfb.a(new byte[]{}), ValidationResponseCode.DomainValidationFailed);
				addConstant(zbfb.a(new byte[]{}), ValidationResponseCode.MailServerValidationError);
			}
		});
	}

	private ValidationResponseCode()
	{
	}
}
