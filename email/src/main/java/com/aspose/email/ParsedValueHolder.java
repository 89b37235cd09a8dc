/*
 * Wraps a header line and, when it carries no literal but has raw text, keeps the first capture
 * group of a pattern match as its value. In every other case buildQuotedText returns null.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.HtmlTag;
import com.aspose.email.internal.regex.HtmlTagScanner;

class ParsedValueHolder extends HeaderLine
{
	ParsedValueHolder()
	{
	}

	ParsedValueHolder(HeaderLine headerLine)
	{
		super(headerLine);

		if (headerLine.getLiteralSize() == 0 && headerLine.getRawText() != null)
		{
			HtmlTag htmlTag = HtmlTagScanner.match(headerLine.getRawText(), zbfb.a(new byte[]{}));
			if (htmlTag.isSuccess())
			{
				value = htmlTag.getGroups().get(1).getValue();
			}
		}
	}

	private String value;

	final String buildQuotedText()
	{
		return value;
	}
}
