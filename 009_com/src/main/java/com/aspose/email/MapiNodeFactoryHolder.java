/*
 * Eagerly created singleton factory that supplies a ByteLengthPropertyWriter for properties and a
 * MapiBinaryNode for both recipients and attachments, with a new node on every call.
 */
package com.aspose.email;

class MapiNodeFactoryHolder extends PropertyNodeFactory
{
	private static final MapiNodeFactoryHolder instance = new MapiNodeFactoryHolder();

	public static MapiNodeFactoryHolder getInstance3()
	{
		return instance;
	}

	private MapiNodeFactoryHolder()
	{
	}

	@Override
	public MapiNode createPropertiesNode()
	{
		return new ByteLengthPropertyWriter();
	}

	@Override
	public MapiNode createRecipientNode()
	{
		return new MapiBinaryNode();
	}

	@Override
	public MapiNode createAttachmentNode()
	{
		return new MapiBinaryNode();
	}
}
