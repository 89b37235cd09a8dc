/*
 * Stores a text field value as a URI when the cleaned text parses as one, and otherwise as the
 * cleaned text itself; getValueText returns the URI's string, the fallback text, or an empty
 * string.
 */
package com.aspose.email;

import com.belvovio.parser.internal.shared.port.runtime.impl.regex.Match;
import com.belvovio.parser.internal.shared.port.runtime.impl.regex.Regex;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.Uri;

class TextValue extends FieldValue
{
	private Uri value;

	private String fallbackText = null;
	public TextValue()
	{
		super(TEXT_KIND);
	}

	public TextValue(String text)
	{
		super(TEXT_KIND);
		parse(text);
	}

	public TextValue(FieldContainer parent, String text)
	{
		super(TEXT_KIND, parent);
		parse(text);
	}

	@Override
	protected void parse(String text)
	{
		String work= text;
		// Text that is not already a well-formed URI is narrowed to the regex match when there is
		// one; otherwise it is used whole.
		if (!Uri.isWellFormedUriString(text, 0))
		{
			Match captureResult = Regex.match(text, StringDecoder.decode(new byte[] {}), 66);
			if (captureResult.isSuccess())
				work= captureResult.getValue();
		}

		work= InternalStrings.replaceText(work, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		work= InternalStrings.replaceText(work, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		try
		{
			// Single quotes are removed before both the URI attempt and the fallback, so either
			// form holds the same text.
			value= new Uri(InternalStrings.replaceText(work, "'", InternalStrings.Empty), 0);
		}
		catch (RuntimeException exception)
		{
			fallbackText = InternalStrings.replaceText(work, "'", InternalStrings.Empty);
		}
	}

	@Override
	protected String getValueText()
	{
		if (value == null)
		{
			String text = fallbackText;
			if (text == null)
			{
				return InternalStrings.Empty;
			}

			return text;
		}
		try
		{
			return value.toString(); // decode
		}
		catch (RuntimeException exception)
		{
			return value.getOriginalString(); // take raw
		}
	}
}
