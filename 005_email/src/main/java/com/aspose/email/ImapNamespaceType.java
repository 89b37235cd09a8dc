package com.aspose.email;

/**
 * Represents a namespace type.
 * 
 * 
 * 
 */
public final class ImapNamespaceType extends com.aspose.email.system.Enum
{
	/**
	 * Represents the Personal namespace.
	 * 
	 */
	public static final int Personal = 0;
	/**
	 * Represents the Other Users namespace.
	 * 
	 */
	public static final int OtherUsers = 1;
	/**
	 * Represents the Shared namespace.
	 * 
	 */
	public static final int Shared = 2;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapNamespaceType.class, Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Personal);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), OtherUsers);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Shared);
			}
		});
	}
	
	private ImapNamespaceType()
	{}
	
}
