/*
 * Exception for XML syntax errors. The int constructors format a numeric text code, optionally
 * followed by text, into the message through a format string, while the other constructors pass
 * the message and cause straight to the superclass.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.util.StringUtils;

public final class XmlSyntaxException extends SystemException
{
	public XmlSyntaxException()
	{
	}

	public XmlSyntaxException(int textCode)
	{
		super(StringUtils.format(DecoderFallbackException$InvalidEnumArgumentException.decrypt(""), new Object[] { Integer.valueOf(textCode) }));
	}

	public XmlSyntaxException(int textCode, String text)
	{
		super(StringUtils.format(SecurityException$TimeoutException.decrypt(""), new Object[] { Integer.valueOf(textCode), text }));
	}

	public XmlSyntaxException(String message)
	{
		super(message);
	}

	public XmlSyntaxException(String message, Exception inner)
	{
		super(message, inner);
	}
}
