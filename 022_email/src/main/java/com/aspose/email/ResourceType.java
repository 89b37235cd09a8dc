package com.aspose.email;

/** 
 General enum represent IMAP concept of resource
*/
public final class ResourceType extends com.aspose.email.system.Enum
{
	/** 
	 Specifies that resource type is not specified.
	*/
	public final static int NotSpecified = 0;

	/** 
	 Represents a personal namespace as required by the IMAP 4 specification.
	*/
	public final static int Me = 0;

	/** 
	 Represents a shared namespace as required by the IMAP 4 specification.
	*/
	public final static int Users = 1;

	/** 
	 Represents a public namespace as required by the IMAP 4 specification.
	*/
	public final static int Groups = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResourceType.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), 0L); 
				addConstant("", 0L); 
				addConstant(StringDecoder.decode(new byte[]{}), 1L); 
				addConstant(StringDecoder.decode(new byte[]{}), 2L); }});
	}

	private ResourceType()
	{
		
	}
}
