package com.aspose.email;

/** Representation of valid body types
*/
public final class BodyContentType extends com.aspose.email.system.Enum
{
	
	/** Body is with text 
	*/
	public static final int PlainText = 0;
	
	/** Body is with html 
	*/
	public static final int Html = 1;
	
	/** Body is with rtf 
	*/
	public static final int Rtf = 2;
	
	static
	{
		register(new SimpleEnum(BodyContentType.class, Integer.class)
			{
				{
					addConstant(ResourceKey.decode(new byte[]{}), BodyContentType.PlainText);
					addConstant(ResourceKey.decode(new byte[]{}), BodyContentType.Html);
					addConstant(ResourceKey.decode(new byte[]{}), BodyContentType.Rtf);
				}
			});
	}
	
	private BodyContentType()
	{}
}
