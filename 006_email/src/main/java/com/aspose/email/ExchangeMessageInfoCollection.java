/*
 * Collection of message info objects; the second constructor turns an Iterable into a list with
 * ListConverter and hands it to the base collection.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents collection of {@link ExchangeMessageInfo} objects.
 */
public class ExchangeMessageInfoCollection extends Collection
{
	public ExchangeMessageInfoCollection()
	{
		super();
	}

	public ExchangeMessageInfoCollection(Iterable iterable)
	{
		super(ListConverter.toList(iterable));
	}
}
