/*
 * Content line holding text. setValue narrows and cleans the raw value, then tries to parse it
 * into a RequestContext, and keeps the cleaned text instead if parsing throws. getValue prefers
 * the parsed form's text, then its original text if formatting throws, then the kept text, then an
 * empty string.
 */
package com.aspose.email;

import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;

/// 
/// Represents a text value.
/// 
class TextValue extends ContentLine
{
	static final String TEXT_PROPERTY = ByteStringHelper.decode(new byte[]{});
	private RequestContext parsedValue;
	private String fallbackValue = null;

	public TextValue()
	{
		super(TEXT_PROPERTY);
	}

	public TextValue(String value)
	{
		super(TEXT_PROPERTY);
		setValue(value);
	}

	public TextValue(HeaderCollection2 parameters, String value)
	{
		super(TEXT_PROPERTY, parameters);
		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		String unfolder = value;

		// Only a value that RequestContext.isWellFormed rejects is narrowed to the regex match. If
		// the match fails, the whole value is carried on.
		if (!RequestContext.isWellFormed(value, 0))
		{
			Match encoded = Regex.match(value, ByteStringHelper.decode(new byte[]{}), 66);
			if (encoded.isSuccess())
			{
				unfolder = encoded.getValue();
			}
		}

		String parsed = StringHelper.replace(unfolder, ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
		parsed = StringHelper.replace(parsed, ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
		try
		{
			// Single quotes are stripped both before parsing and on the fallback path.
			this.parsedValue = new RequestContext(StringHelper.replace(parsed, "'", StringHelper.EMPTY), 0);
		}
		catch (RuntimeException ex)
		{
			this.fallbackValue = StringHelper.replace(parsed, "'", StringHelper.EMPTY);
		}
	}

	@Override
	protected String getValue()
	{
		if (this.parsedValue == null)
		{
			return this.fallbackValue != null ? this.fallbackValue : StringHelper.EMPTY;
		}
		else
		{
			String outcome;
			try
			{
				outcome = this.parsedValue.toString();
			}
			catch (RuntimeException ex)
			{
				outcome = this.parsedValue.getOriginal();
			}

			return outcome;
		}
	}
}
