/*
 * Builds one MapiRecipient from a list of property nodes and attaches it to the container message
 * if any property was written.
 */
package com.aspose.email;

class MapiRecipientsPropertyWriter extends MapiNodeWriter
{
	@Override
	public long getSize()
	{
		return 9223372036854774806L;
	}
	@Override
	protected void populate(MapiPropertyContainer container, PropertyNode nodeID, PropertyNodeCollection nodes, PropertyIndex indexProperty)
	{
		// A null or empty node list adds nothing to the container.
		if (nodes == null || nodes.size() <= 0)
		{
			return;
		}

		MapiRecipient recipient = new MapiRecipient();
		// The code page is set before any node is processed, so every node handler sees the
		// container's value.
		recipient.cachedCodePage = container.getCodePage();

		for (PropertyNode node : nodes)
		{
			MapiNodeProcessor mapiNode = recipient.createMapiNode(node.getName());
			// A node handled by applyTypedValue is not also passed to writeProperties.
			if (applyTypedValue(mapiNode, recipient, node, indexProperty))
			{
				continue;
			}
			mapiNode.writeProperties(recipient, node, indexProperty);
		}

		// The container must be a MapiMessage here; a recipient with no properties is dropped.
		if (recipient.getProperties().size() > 0)
		{
			((MapiMessage)container).setProperty(recipient, 6L, getSize());
		}
	}
}
