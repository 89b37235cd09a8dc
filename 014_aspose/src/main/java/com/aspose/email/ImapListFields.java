/*
 * Defines two int codes that choose which list fields to use. Both are registered with the shared
 * Enum registry when the class loads.
 */
package com.aspose.email;

/**
 * Defines the list fields
 */
public final class ImapListFields extends com.aspose.email.system.Enum
{
	/**
	 * (Imap)ListFields name only
	 */
	public final static int IdOnly = 0;

	/**
	 * (Imap)ListFields Default
	 */
	public final static int Main = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapListFields.class,Integer.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), IdOnly);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Main);
			}
		});
	};

	/**
	 * Private, so the class only holds constants.
	 */
	private ImapListFields()
	{

	}
}
