package com.aspose.email;

/** 
 Specifies the type of validated to use for email address validation.
*/
public final class ValidationPolicy extends com.aspose.email.system.Enum
{
	/** 
	 Only email address syntax validation
	*/
	public static final int SyntaxOnly = 0;
	/** 
	 Syntax and domain record validation
	*/
	public static final int SyntaxAndDomain = 1;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(ValidationPolicy.class, Integer.class) {{ addConstant(ResourceStringDecoder.decode(new byte[]{}), ValidationPolicy.SyntaxOnly);addConstant(ResourceStringDecoder.decode(new byte[]{}), ValidationPolicy.SyntaxAndDomain);}});
	}

	private ValidationPolicy()
	{
	}
}
