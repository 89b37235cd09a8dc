/*
 * Holds a text value for a VProperty tagged with a fixed kind; the String constructor unquotes
 * through TextUtil before wrapping, and getValue returns the wrapped value's string form.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringValue;

class TextValue3 extends VProperty
{
	private final StringValue value;
	private static final String VALUE_KIND = StringDecoder.decode(new byte[]{});

	public TextValue3(String value)
	{
		this(new StringValue(TextUtil.unquote(value), 0));
	}
	public TextValue3(StringValue value)
	{
		super(VALUE_KIND);
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value.toString();
	}
}
