package com.aspose.email;

/** 
 Determine rendering mode of resource.
*/
public final class ResourceRenderingMode extends com.aspose.email.system.Enum
{
	 /** 
	 Resource is not rendered in a special way.
	*/
	public static final int None = 0;
	 /** 
	 Resource is embedded into HTML.
	*/
	public static final int EmbedIntoHtml = 1;
	 /** 
	 Resource is saved to a file.
	*/
	public static final int SaveToFile = 2;
	 /** 
	 Resource is substituted from a file.
	*/
	public static final int SubstituteFromFile = 3;

	 static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResourceRenderingMode.class, Integer.class) {{ 
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
			addConstant(StringDecoder.decode(new byte[]{}), 3L);
		}});
	}

	private ResourceRenderingMode()
	{

	}
}
