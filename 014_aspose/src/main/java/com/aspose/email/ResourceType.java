/*
 * Defines integer constants for resource types and registers them with the shared Enum helper.
 * NotSpecified and Me both equal 0, and registration adds two separate entries for value 0. The
 * private constructor prevents instances.
 */
package com.aspose.email;

public final class ResourceType extends com.aspose.email.system.Enum
{
	public static final int NotSpecified = 0;
	public static final int Me = 0;
	public static final int Users = 1;
	public static final int Groups = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResourceType.class, Integer.class)
			{
				{
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant("", 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 1L);
					addConstant(StringDecoder.decode(new byte[]{}), 2L);
				}
			});
	}

	private ResourceType()
	{
	}
}
