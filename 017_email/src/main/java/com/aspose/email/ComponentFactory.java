/*
 * Singleton node factory, reached through getInstance2, that gives the properties section a
 * SevenBitEncoder node and the recipient and attachment sections plain MapiDefaultNode instances.
 */
package com.aspose.email;

class ComponentFactory extends MapiNodeFactory
{
	private static ComponentFactory instance = new ComponentFactory();

	public static ComponentFactory getInstance2()
	{
		return instance;
	}

	private ComponentFactory()
	{
	}

	@Override
	public MapiNode createPropertiesNode()
	{
		return new SevenBitEncoder();
	}

	@Override
	public MapiNode createRecipientNode()
	{
		return new MapiDefaultNode();
	}

	@Override
	public MapiNode createAttachmentNode()
	{
		return new MapiDefaultNode();
	}
}
