package com.aspose.email;

/** 
 The email address check is based by validation policy if mail servers are available for given email address or not. 
 This policy used with enumeration as a parameter for 

*/
@SuppressWarnings("unused")
public final class ValidationPolicy extends com.aspose.email.system.Enum
{
	/** 
	 Allows checking syntax of email address only, no processes are made regarding domain availability.
	 
	*/
	public static final int SyntaxOnly = 0;
	/** 
	 Allows checking if address is valid via all search available
	 
	*/
	public static final int SyntaxAndDomain = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ValidationPolicy.class, Integer.class) {{ addConstant(StringDecoder.charset(new byte[]{}), ValidationPolicy.SyntaxOnly);
			addConstant(StringDecoder.charset(new byte[]{}), ValidationPolicy.SyntaxAndDomain); }});	}

	private ValidationPolicy()
	{
		super();
	}
}
