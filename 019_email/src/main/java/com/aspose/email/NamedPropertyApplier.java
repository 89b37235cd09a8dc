/*
 * Builds a named-property mapping from the entry list and attaches it to the container when the
 * container is a message item or an attachment. Any other container gets nothing, and a null or
 * empty list does nothing.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;

class NamedPropertyApplier extends AbstractPropertyReader
{
	@Override
	protected void readEntry(MapiPropertyContainer container, PropertyEntry entry, EntryList namedProps, PropertyBag list)
	{
		if (namedProps != null && namedProps.size() > 0)
		{
			MapiNamedPropertyMappingStorage storage = new MapiNamedPropertyMappingStorage();
			for (PropertyEntry item : namedProps)
			{
				// Each entry's node is created by name and loads itself into the same storage, so
				// every entry ends up in one mapping.
				storage.createMapiNode(item.getName()).load(storage, item, list);
			}

			MapiMessageItemBase item = TypeHelper.safeCast(container, MapiMessageItemBase.class);
			if (item != null)
			{
				item.setNamedPropertyMapping(storage);
			}
			else
			{
				MapiAttachment attachment = TypeHelper.safeCast(container, MapiAttachment.class);
				if (attachment != null)
				{
					attachment.setNamedPropertyMappingStorage(storage);
				}
			}
		}

	}

	@Override
	public long getPriority()
	{
		return 9223372036854774805L;
	}

}
