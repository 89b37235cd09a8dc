/*
 * Singleton factory that supplies node processors: a PropertyListProcessor for properties and a
 * new SubStorageProcessor for each recipients or attachments request.
 */
package com.aspose.email;

class NodeFactory extends PropertyFactory
{
	public static NodeFactory getInstance2()
	{
		return instance;
	}
	private static final NodeFactory instance = new NodeFactory();

	private NodeFactory()
	{
	}

	@Override
	public MapiNodeProcessor createProperties()
	{
		return new PropertyListProcessor();
	}

	@Override
	public MapiNodeProcessor createRecipients()
	{
		return new SubStorageProcessor();
	}

	@Override
	public MapiNodeProcessor createAttachments()
	{
		return new SubStorageProcessor();
	}

}
