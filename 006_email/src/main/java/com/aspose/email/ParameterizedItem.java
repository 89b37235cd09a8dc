/*
 * Holds a named item together with a collection of content lines that act as its parameters. Both
 * are fixed at construction, and a null collection is replaced by an empty one, so getParameters
 * never returns null. toString writes an opening marker made of a keyword, a colon, the name and
 * TextEscaper.DEFAULT_TEXT, then the parameters, then the same shape with the closing keyword.
 * getParameter and getValue pass name lookups on to the collection.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

/**
 * Represents parameterized item.
 * 
 */
abstract class ParameterizedItem
{
	/**
	 * ItemFactory compares names against some of these constants in its line-based create, and
	 * toString uses the opening and closing keywords.
	 */
	static final String openingKeyword = XorStringDecoder.decode(new byte[]{});
	static final String closingKeyword = XorStringDecoder.decode(new byte[]{});
	static final String compoundHeaderName = XorStringDecoder.decode(new byte[]{});
	static final String typedItemName = XorStringDecoder.decode(new byte[]{});
	static final String extraItemName = XorStringDecoder.decode(new byte[]{});
	static final String auxiliaryItemName = XorStringDecoder.decode(new byte[]{});
	static final String keyedAttributeName = XorStringDecoder.decode(new byte[]{});
	static final String supplementaryItemName = XorStringDecoder.decode(new byte[]{});
	static final String additionalItemName = XorStringDecoder.decode(new byte[]{});
	private final String name;

	public String getName()
	{
		return name;
	}

	private final ContentLineCollection parameters;

	protected ParameterizedItem(String name)
	{
		this(name, new ContentLineCollection());
	}

	protected ParameterizedItem(String name, ContentLineCollection parameters)
	{
		this.name = name;
		// Replacing null here lets getParameter, getValue and toString use the collection without
		// their own null checks.
		if (parameters == null)
		{
			parameters = new ContentLineCollection();
		}

		this.parameters = parameters;
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();

		builder.append(openingKeyword);
		builder.append(':');
		builder.append(getName());
		builder.append(TextEscaper.DEFAULT_TEXT);
		// The parameters sit between the two marker lines, and each marker ends with DEFAULT_TEXT.
		builder.append(getParameters());
		builder.append(closingKeyword);
		builder.append(':');
		builder.append(getName());
		builder.append(TextEscaper.DEFAULT_TEXT);

		return builder.toString();
	}

	public final ContentLineCollection getParameters()
	{
		return parameters;
	}

	/**
	 * Returns every line with the given name as a new collection, whereas getValue returns a
	 * single line through getByName.
	 */
	public final ContentLineCollection getParameter(String name)
	{
		return getParameters().filterByName(name);
	}

	public final ContentLine getValue(String name)
	{
		return getParameters().getByName(name);
	}
}
