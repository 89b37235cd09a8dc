/*
 * Defines the IMAP namespace kinds as int constants 0, 1 and 2 and registers them with the
 * library's Enum registry when the class loads.
 */
package com.aspose.email;

/**
 * IMAP namespace types.
 * 
 */
public final class ImapNamespaceType extends com.aspose.email.system.Enum
{
	private ImapNamespaceType() {}

	/**
	 * personal namespace.
	 * 
	 */
	public static final int Personal = 0;

	/**
	 * other users' namespace.
	 * 
	 */
	public static final int OtherUsers = 1;

	/**
	 * shared namespace.
	 * 
	 */
	public static final int Shared = 2;

	static 
	{
		// Each registered long matches one int constant above, so add a constant and its
		// registration together.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapNamespaceType.class, Integer.class)
			{
				{
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				}
			});	}
}
