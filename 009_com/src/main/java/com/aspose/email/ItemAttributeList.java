/*
 * Reads a list of item attribute entries from XML, passing each matching start element to
 * ItemAttributes.read and collecting the results until the list's end element.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.i;

final class ItemAttributeList
{
	private i<ItemAttributes> items;

		i<ItemAttributes> getItems()
		{
			return items;
		}

		private void setItems(i<ItemAttributes> value)
		{
			items = value;
		}

		ItemAttributeList()
		{
			setItems(new i<ItemAttributes>());
		}

		/**
		 * Moves node by node and parses only nodes of type 1 whose getNamespaceUri equals the
		 * entry tag. Matching the list's end element is the only exit, so the reader must reach
		 * that element.
		 */
		static ItemAttributeList read(XmlReaderWrapper reader)
		{
			ArgumentGuard.requireNonNull(reader, StringExtensions.decode(new byte[]{}));

			ItemAttributeList itemAttributesList = new ItemAttributeList();

			while (true)
			{
				reader.moveToNextNode();
				if (reader.getNodeType() == 1 && TagNames.ITEM_ATTRIBUTES.equals(reader.getNamespaceUri()))
				{
					ItemAttributes itemAttributes = ItemAttributes.read(reader);
					itemAttributesList.getItems().addItem(itemAttributes);
				}

				if (reader.isEndElementOf(10, TagNames.ITEM_ATTRIBUTE_LIST))
				{
					break;
				}
			}

			return itemAttributesList;
		}
	}
