/*
 * Keeps a list of periods parsed from comma-separated text and normalizes each one as it is added:
 * strict lists mark entries as UTC, other lists apply ruleTemplate as their time-zone rule.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class MediaTypeList extends List
{
	private TimeZoneData ruleTemplate;

	private boolean strict;
	public boolean getStrict()
	{
		return strict;
	}

	public MediaTypeList()
	{
		// Lists are strict unless false is passed.
		this(true);
	}

	public MediaTypeList(boolean strict)
	{
		this.strict = strict;
	}

	public MediaTypeList(String value)
	{
		this();

		final CharTokenizer tokenizer = new CharTokenizer(value, ",");

		while (tokenizer.hasMore())
		{
			addEntry(new MediaType(tokenizer.next()));
		}
	}

	@Override
	public String toString()
	{
		final TextBuilder builder = new TextBuilder();

		Iterator iterator = iterator();
		while (iterator.hasNext())
		{
			builder.append(((MediaType) iterator.next()).toString()).append(',');
		}

		// Drop the trailing separator.
		if (builder.getLength() > 0)
		{
			return builder.toString(0, builder.getLength() - 1);
		}
		else
		{
			return builder.toString();
		}
	}

	public final boolean addEntry(MediaType entry)
	{
		if (getStrict())
			entry.setEnabled(true);
		else
			entry.setRule(ruleTemplate);

		super.addItem(entry);

		return true;
	}

	@Override
	public boolean add(Object item)
	{
		// Routes the generic add through addEntry so these entries are normalized too.
		return addEntry((MediaType) item);
	}
}
