/*
 * Keeps a list of MediaType values parsed from a comma-separated string and normalises each item
 * as it is added: a strict list marks the item UTC, and any other list applies defaultParameters
 * as its zone. toString joins the items back together with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.collections.generic.List;

class MediaTypeList extends List
{
	private TimeZoneInfo2 defaultParameters;
	private boolean strict ;

	public boolean isStrict()
	{
		return this.strict;
	}

	public MediaTypeList()
	{
		this(true);
	}

	public MediaTypeList(boolean strict)
	{
		this.strict = strict;
	}

	public MediaTypeList(String value)
	{
		// Chains to the strict constructor, so every item parsed from the string is marked UTC.
		this();
		ValueTokenizer tokenizer = new ValueTokenizer(value, ",");

		while (tokenizer.hasMoreTokens())
		{
			addMediaType(new MediaType(tokenizer.nextToken()));
		}
	}

	@Override
	public String toString()
	{
		MessageBuilder builder = new MessageBuilder();
        for (final Object item : this)
		{
			MediaType mediaType = (MediaType)item;
			builder.append(mediaType.toString()).append(',');
		}

		// Drops the trailing comma; an empty list gives an empty string.
		return (builder.length() > 0) ? builder.substring(0, builder.length() - 1) : builder.toString();
	}

	public final boolean addMediaType(MediaType mediaType) {
		if (isStrict()) {
			mediaType.setEnabled(true);
		} else {
			mediaType.setParameters(defaultParameters);
		}

		super.addItem(mediaType);
		return true;
	}

	@Override
	public boolean add(Object o) {
		// Routes generic adds through addMediaType so every item is normalised; the result is true
		// in every case.
		return addMediaType((MediaType) o);
	}
}
