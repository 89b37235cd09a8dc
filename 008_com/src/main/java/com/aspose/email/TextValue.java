/*
 * Header field of TEXT_KIND holding a ContentReference; the string constructor unquotes through
 * CsvText first.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ContentReference;

class TextValue extends HeaderField
{
	private final ContentReference text;

	public TextValue(String value)
	{
		this(new ContentReference(CsvText.unquote(value), 0));
	}

	public TextValue(ContentReference value)
	{
		super(TEXT_KIND);

		this.text = value;
	}

	@Override
	protected String getValue()
	{
		return text.toString();
	}
}
