package com.aspose.email;

/**
 Defines validation policy with respect to which the address needs to be validated.
*/
public final class ValidationPolicy extends com.aspose.email.system.Enum
{
	private ValidationPolicy()
	{
	};
	/**
	 Validate address using only the syntax checker.
	*/
	public static final int SyntaxOnly = 0;
	/**
	 Validate address using both syntax checker and domain validator.
	*/
	public static final int SyntaxAndDomain = 1;

	static
	{
		register(new SimpleEnum(ValidationPolicy.class, Integer.class)
		{
			{
				addConstant(zbpi.a(new byte[]{}), (long) 0);
				addConstant(zbpi.a(new byte[]{}), (long) 1);
			}
		});
	}
}
