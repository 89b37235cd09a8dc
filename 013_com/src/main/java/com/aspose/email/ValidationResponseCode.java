package com.aspose.email;

/** 
 Specifies response codes for the email address validation.
*/
public final class ValidationResponseCode extends com.aspose.email.system.Enum
{
	/** 
	 Email address is valid
	*/
	public static final int ValidationSuccess = 0;
	/** 
	 Email address is not valid and contain syntax error
	*/
	public static final int SyntaxValidationFailed = -1;
	/** 
	 Email address is not valid and domain record is missed
	*/
	public static final int DomainValidationFailed = -2;
	/** 
	 Email address is not valid and an error occurred while checking email, for example SMTP server invalid or dead
	*/
	public static final int MailServerValidationError = -3;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(ValidationResponseCode.class, Integer.class) {{ addConstant(ResourceStringDecoder.decode(new byte[]{}), ValidationResponseCode.ValidationSuccess);addConstant(ResourceStringDecoder.decode(new byte[]{}), ValidationResponseCode.SyntaxValidationFailed);addConstant(ResourceStringDecoder.decode(new byte[]{}), ValidationResponseCode.DomainValidationFailed);addConstant(ResourceStringDecoder.decode(new byte[]{}), ValidationResponseCode.MailServerValidationError);}});
	}

	private ValidationResponseCode()
	{
	}
}
