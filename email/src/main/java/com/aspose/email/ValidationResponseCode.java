package com.aspose.email;

/** 
 Specifies result values of the e-mail address validation.

*/
@SuppressWarnings("unused")
public final class ValidationResponseCode extends com.aspose.email.system.Enum
{
	/** 
	 Indicates that validation succeeds.
	 
	*/
	public static final int ValidationSuccess = 0;
	/** 
	 Indicates that syntax of the address fails.
	 
	*/
	public static final int SyntaxValidationFailed = -1;
	/** 
	 Indicates that domain validation fails.
	 
	*/
	public static final int DomainValidationFailed = -2;
	/** 
	 Indicates that server error occurred during validation process.
	 
	*/
	public static final int MailServerValidationError = -3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ValidationResponseCode.class, Integer.class) {{ addConstant(StringDecoder.charset(new byte[]{}), ValidationResponseCode.ValidationSuccess);
			addConstant(StringDecoder.charset(new byte[]{}), ValidationResponseCode.SyntaxValidationFailed);
			addConstant(StringDecoder.charset(new byte[]{}), ValidationResponseCode.DomainValidationFailed);
			addConstant(StringDecoder.charset(new byte[]{}), ValidationResponseCode.MailServerValidationError); }});	}

	private ValidationResponseCode()
	{
		super();
	}
}
