/*
 * Gathers a property entry list into one MapiRecipient and stores it on the container. Nothing
 * happens when the list is null or empty.
 */
package com.aspose.email;

class RecipientPropertyProcessor extends MultiValuePropertyProcessor
{
	@Override
	protected void processEntries(MapiPropertyContainer container, PropertyEntry property, PropertyEntryList propertyEntryList, PropertyMap properties)
	{
		if (propertyEntryList != null && propertyEntryList.size() > 0)
		{
            MapiRecipient recipient = new MapiRecipient();
            // Set before the loop, so the recipient carries the container's code page while its
            // entries are written.
            recipient.cachedCodePage = container.getCodePage();
            for (PropertyEntry entry : propertyEntryList)
            {
                MapiPropertySerializer handler = recipient.createMapiNode(entry.getName());
                // When dispatch returns true, the entry counts as handled and the node's own
                // handler is skipped.
                if (dispatch(handler, recipient, entry, properties))
                {
                    continue;
                }
                else
                {
                    handler.writeProperties(recipient, entry, properties);
                }
            }
            // The recipient is stored only when at least one property was written. The cast
            // requires the container to be a MapiMessage.
            if (recipient.getProperties().size() > 0)
            {
                ((MapiMessage)container).setProperty(recipient, 6L, getPropertyId());
            }

		}
	}

    @Override
   	public long getPropertyId()
   	{
   		return 9223372036854774806L;
   	}
}
