/*
 * Holds a list of IEntry3 items read from a ProtoReader: read steps through the nodes, hands each
 * matching child element to IEntry3.read and stops at the closing element of type 10.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class EntryList3
{
	/**
	 Initializes a new instance of the EntryList3 class.
	*/
	EntryList3()
	{
		// The list is created here, so read and callers can add to getItems without a null check.
		setItems(new List<IEntry3 >());
	}

	static EntryList3 read(ProtoReader reader)
	{
		ArgumentValidator.requireNonNull(reader, zblm.a(new byte[]{}));
		EntryList3 result = new EntryList3();
		do
		{
			// The reader advances before each test, so the node current on entry is never itself
			// taken as an item.
			reader.advance();

			if (reader.getNodeType() == 1 && ReaderTokens.textConstant79.equals(reader
				.getLocalName()))
			{
				result.getItems().addItem(IEntry3.read(reader));
			}
		} while (!reader.isEndElementOfType(10, ReaderTokens.textConstant78));

		return result;
	}

	/**
	 Gets the items.
	 <value>The items.</value>
	*/
	List<IEntry3 > getItems()
	{
		return items;
	}

	private void setItems(List<IEntry3 > value)
	{
		items = value;
	}

	private List<IEntry3 > items;
}
