/*
 * Header value whose text is unquoted once by TextEscaper in the constructor and returned
 * unchanged by getValue afterwards.
 */
package com.aspose.email;

class ValueHolder2 extends HeaderValue
{
	public ValueHolder2(String name, String rawValue)
	{
		super(name);
		value = TextEscaper.unquote(rawValue);
	}

	private final String value;

	@Override
	protected String getValue()
	{
		return value;
	}
}
