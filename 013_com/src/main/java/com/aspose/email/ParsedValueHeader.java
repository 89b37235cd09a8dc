/*
 * Holds a header value as either a Duration or a base-class DateTimeValue, never both, since each
 * setter clears the other. Parsing tries the base class first and falls back to a Duration only
 * when that throws FormatException, and asText prints whichever value is held.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class ParsedValueHeader extends ReadOnlyNode
{
	private Duration value;

	public Duration getValue()
	{
		return value;
	}
	public void setValue(Duration value)
	{
		this.value = value;
		// Calls the base version directly because this class's own override would null the
		// duration just stored and set PROPERTY_5.
		super.setReadOnly((DateTimeValue) null);

		if (this.getParameter(HeaderValue.VALUE_PARAM) != null)
		{
			this.getProperties().setFlag(VCardPropertyType.PROPERTY_6);
		}
	}

	public ParsedValueHeader()
	{
		super(DURATION_HEADER_NAME);
	}

	public ParsedValueHeader(HeaderCollection headers, String text)
	{
		super(DURATION_HEADER_NAME, headers);
		this.parseText(text);
	}
	public ParsedValueHeader(Duration value)
	{
		super(DURATION_HEADER_NAME);
		this.setValue(value);
	}
	public ParsedValueHeader(DateTimeValue value)
	{
		super(DURATION_HEADER_NAME);
		this.setReadOnly(value);
	}
	@Override
	protected void parseText(String text)
	{
		try
		{
			super.parseText(text);
			this.value = null;
		}
		catch (FormatException ex)
		{
			this.value = new Duration(text);
			super.setReadOnly((DateTimeValue) null);
		}

	}

	@Override
	protected String asText()
	{
		if (this.value != null)
		{
			return this.value.toString();
		}
		else
		{
			return super.asText();
		}
	}

	@Override
	protected void setReadOnly(DateTimeValue value)
	{
		super.setReadOnly(value);
		this.value = null;
		this.getProperties().setFlag(VCardPropertyType.PROPERTY_5);
	}
}
