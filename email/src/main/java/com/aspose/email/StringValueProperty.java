/*
 * A header value that wraps text in a RequestContext; the string constructor unquotes the text
 * first, and getValue returns the context's toString.
 */
package com.aspose.email;

import com.aspose.email.internal.core.RequestContext;

class StringValueProperty extends HeaderValue
{
	private final RequestContext value;

	public StringValueProperty(String value)
	{
		this(new RequestContext(TextEscaper.unquote(value), 0));
	}

	public StringValueProperty(RequestContext value)
	{
		super(stringConstF);

		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return this.value.toString();
	}
}
