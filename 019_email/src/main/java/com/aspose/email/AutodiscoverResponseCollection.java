/*
 * Holds a typed list of autodiscover responses parsed from XML. readResponse steps through the
 * reader until the given end element, hands the collection element to readItems, and passes every
 * other node of type 1 to the base class. readItems builds one item per matching child through
 * createItem, lets it parse itself, and appends it to the list that getCount, get_Item and both
 * iterators read. Subclasses supply the collection and item element names and the item factory.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

public abstract class AutodiscoverResponseCollection<TResponse extends AutodiscoverResponse> extends AutodiscoverResponse implements IGenericEnumerable<TResponse>
{
	/**
	 * Filled only by readItems; the list is never replaced, so reading a second response appends
	 * to the items already held.
	 */
	private final List<TResponse> items = new List<TResponse>();

	protected AutodiscoverResponseCollection()
	{
	}

	public final int getCount()
	{
		return items.size();
	}

	public final TResponse get_Item(int index)
	{
		return items.get_Item(index);
	}

	final List<TResponse> getItems()
	{
		return items;
	}

	@Override
	void readResponse(XmlReaderWrapper reader, String endElement)
	{
		Preconditions.requireNonNull(reader, XorStringDecoder.decode(new byte[] { }));

		do
		{
			reader.advance();

			if (reader.getNodeType() == 1)
			{
				if (StringHelper.areEqual(reader.getLocalName(), getCollectionName()))
				{
					readItems(reader);
				}
				else
				{
					super.readResponse(reader, endElement);
				}
			}
		} while (!reader.isEndElementOfType(10, endElement));
	}
	
	private void readItems(XmlReaderWrapper reader)
	{
		if (!reader.isEof())
		{

			// Stops at the collection's own closing element, so child nodes with other names are
			// skipped without being read.
			do
			{
				reader.advance();
				if (reader.getNodeType() == 1 && StringHelper.areEqual(reader.getLocalName(), getItemName()))
				{
					AutodiscoverResponse response = createItem();
					response.readResponse(reader, getItemName());
					// The cast is unchecked, but it holds here because createItem is declared to
					// return TResponse.
					getItems().addItem((TResponse) response);
				}
			} while (!reader.isEndElementOfType(10, getCollectionName()));
		}
	}

	abstract String getCollectionName();

	abstract String getItemName();

	abstract TResponse createItem();

	@Override
	public final IGenericEnumerator<TResponse> iterator()
	{
		return items.iterator();
	}

	public final IEnumerator iterator_()
	{
		return TypeHelper.castTo(items, IEnumerable.class).iterator();
	}
}
