/*
 * Defines integer constants 0 to 3 for resource rendering modes and registers them with the shared
 * Enum helper so values can be mapped to and from names. The private constructor prevents
 * instances.
 */
package com.aspose.email;

public final class ResourceRenderingMode extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int EmbedIntoHtml = 1;
	public static final int SaveToFile = 2;
	public static final int SubstituteFromFile = 3;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResourceRenderingMode.class, Integer.class)
			{
				{
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 1L);
					addConstant(StringDecoder.decode(new byte[]{}), 2L);
					addConstant(StringDecoder.decode(new byte[]{}), 3L);
				}
			});
	}
	
	private ResourceRenderingMode()
	{
	}
}
