/*
 * Integer constants for ACL scope types, 0 for Default through 3 for domain; the private
 * constructor stops instantiation.
 */
package com.aspose.email;

public final class AclScopeType extends com.aspose.email.system.Enum
{
	private AclScopeType()
	{
	}
	public static final int Default = 0;
	public static final int user = 1;
	public static final int group = 2;
	public static final int domain = 3;
	static
	{
		// Registers each value with its name, in the same order as the fields above.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AclScopeType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}
}
