/*
 * Declares the three IMAP namespace kinds as int constants and registers them with the library's
 * enum system when the class loads.
 */
package com.aspose.email;

/**
  
 Imap Namespace type.
  @tags IMAP
*/
public final class ImapNamespaceType extends com.aspose.email.system.Enum
{
	/** 
	 Personal Folder.
	*/
	public static final int Personal = 0;
	/** 
	 Other Folder.
	*/
	public static final int OtherUsers = 1;
	/** 
	 Shared Folder.
	*/
	public static final int Shared = 2;

	static
	{
		// Each registered value matches one public constant, so a new constant needs its own
		// addConstant entry.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapNamespaceType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}

	/**
	 * Private, so the class is never instantiated.
	 */
	private ImapNamespaceType()
	{
	}
}
