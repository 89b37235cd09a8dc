package com.aspose.email;

/** 
 Defines HTML document rendering mode with regard of resources which are MIME content.
*/
public final class ResourceRenderingMode extends com.aspose.email.system.Enum
{
	/** 
	 HTML document rendering with no resources saved or rendered.
	*/
	public final static int None = 0;

	/** 
	 HTML document rendering with resources embedded into HTML.
	*/
	public final static int EmbedIntoHtml = 1;

	/** 
	 HTML document rendering with all resources saved to one folder with an option to use URL as file name.
	*/
	public final static int SaveToFile = 2;

	/** 
	 HTML document rendering with resources substituted from files specified by URL pointing to an existing file system path, HTTP or ftp addresses.
	*/
	public final static int SubstituteFromFile = 3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResourceRenderingMode.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), 0L); 
				addConstant(StringDecoder.decode(new byte[]{}), 1L); 
				addConstant(StringDecoder.decode(new byte[]{}), 2L); 
				addConstant(StringDecoder.decode(new byte[]{}), 3L); }});
	}

	private ResourceRenderingMode()
	{
		
	}
}
