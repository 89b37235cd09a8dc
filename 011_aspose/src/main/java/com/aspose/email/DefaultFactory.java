/*
 * Supplies one shared MAPI node factory, created in the static initializer, that returns a new
 * PlainItem for property nodes and a new BinaryPropertyHandler for recipient and attachment nodes.
 */
package com.aspose.email;

final class DefaultFactory extends MapiNodeFactory 
{
	private static DefaultFactory instance;

	public static DefaultFactory getInstance2() 
	{
		return DefaultFactory.instance;
	}

	static
	{
		DefaultFactory.instance = new DefaultFactory();
	}

	private DefaultFactory() 
	{
	}


	public final PropertyNodeWriter createPropertiesNode() 
	{
		return new PlainItem();
	}

	public final PropertyNodeWriter createRecipientNode() 
	{
		return new BinaryPropertyHandler();
	}

	public final PropertyNodeWriter createAttachmentNode() 
	{
		return new BinaryPropertyHandler();
	}
}
